package com.dalleria.touchen_mguard_4_0.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 다운로드용 X509 TrustManager
 * 주어진 KeyStore(null 이면 시스템 기본 인증서)로 만든 표준 TrustManager 에 인증서 검증을 맡긴다.
 * DownloadProcessor.trustAllHosts() 와 DO_NOT_VERIFY 처럼, 이름과 달리 검증은 기본 방식 그대로 한다.
 */
public class AllowAllX509TrustManager implements X509TrustManager {

    private X509TrustManager standardTrustManager = null;

    /**
     * 생성자
     *
     * @param keystore 신뢰할 인증서 저장소 (null 이면 시스템 기본)
     */
    public AllowAllX509TrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keystore);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                standardTrustManager = (X509TrustManager) trustManager;
                return;
            }
        }
        throw new NoSuchAlgorithmException("no X509TrustManager found");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        standardTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        standardTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return standardTrustManager.getAcceptedIssuers();
    }
}
