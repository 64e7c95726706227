package com.weldano.ssm.lib;

import android.content.Context;
import android.util.Log;

import com.weldano.ssm.lib.util.SystemUtil;
import com.weldano.ssm.lib.util.TarUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ApplicationJobManager {
	private final String TAG = "ApplicationJobManager";
	
	public ApplicationJobManager() {
		
	}
	
	/**
	 * @Function Name : performAppDataBackup
	 * @param context
	 * @return Map
	 * @Comment       : 내부 디렉토리 백업  
	 */
	public Map<String, Object> performAppDataBackup(Context context) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		
		File parentDir = context.getFilesDir().getParentFile();				// /data/data/package-name
		File tmpDir = new File(parentDir, "tmp");
		File backupDir = context.getExternalFilesDir("backup");			// /sdcard/Android/data/package-name/backup
		File backupFile = new File(backupDir, System.currentTimeMillis() + ".backup");
		
		
		try {
			if(tmpDir.exists()) {											// 이전 수행에 의해 디렉토리가 존재하면 삭제 (방어로직)
				SystemUtil.deleteDir(tmpDir.getAbsolutePath());
			}
			tmpDir.mkdir();													// backup 임시 디렉토리 생성
			if(!backupDir.exists()) {										// backup 디렉토리 생성
				backupDir.mkdir();
			}
			
			
			
			for(File file : parentDir.listFiles()) {
				if(!file.equals(tmpDir)) {									// 임시 backup 디렉토리는 제외
					Log.d(TAG, "file : " + file.getName());
					
					if(file.isDirectory() && file.canWrite()) {
						
						File tarFile = new File(parentDir, file.getName() + ".tar");
						
						if(TarUtil.createDirectoryTar(file, tarFile)) {
							tarFile.renameTo(new File(tmpDir, tarFile.getName()));	// 임시 backup 디렉토리 밑으로 이동
						}
					}
				}
			}
			

			if(tmpDir.length() > 0) {
				File tarFile = new File(tmpDir.getAbsoluteFile() + ".tar");
				
				if(TarUtil.createDirectoryTar(tmpDir, tarFile)) {
					SystemUtil.copy(tarFile, backupFile);					// external backup directory로 복제

					if(tarFile.exists()) {									// tmp 디렉토리 tar 파일 삭제		
						tarFile.delete();
					}
					SystemUtil.deleteDir(tmpDir.getAbsolutePath());			// tmp backup 디렉토리 삭제
					returnMap.put("backupFilePath", backupFile.getAbsoluteFile());
					returnMap.put("result", 0);
				}
			}
		} catch(IOException ie) {
			ie.printStackTrace();
			returnMap.put("result", -3);
		}
		
		return returnMap;
	}
	
	/**
	 * @Function Name : performAppDataRestore
	 * @param context
	 * @param job
	 * @return Map
	 * @Comment       : 내부 디렉토리 복구     
	 */
	public Map<String, Object> performAppDataRestore(Context context, Map<String, Object> job) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		String restoreFilePath = (String)job.get("restoreFilePath");
		if(restoreFilePath != null) {
			File restoreFile = new File(restoreFilePath);
			
			if(restoreFile.exists()) {
				File parentDir = context.getFilesDir().getParentFile();			// /data/data/package-name
				File tarFile = new File(restoreFilePath.substring(0, restoreFilePath.lastIndexOf(".backup")) + ".tar");
				
				if(restoreFile.renameTo(tarFile)) {
					File tmpDir = new File(parentDir, "tmp");
					
					try {
						SystemUtil.deleteDir(tmpDir.getAbsolutePath());			// 이전 수행의 tmp 디렉토리가 남아 있으면 삭제
						if(TarUtil.extractFiles(tarFile)) {
							for(File file : parentDir.listFiles()) {
								if(file.isDirectory() && file.canWrite() && !file.equals(tmpDir)) {
									SystemUtil.deleteDir(file.getAbsolutePath());
								}
							}
							
							File[] fileList = tmpDir.listFiles();
							for(File file : fileList) {
								TarUtil.extractFiles(file);
							}
							SystemUtil.deleteDir(tmpDir.getAbsolutePath());
							returnMap.put("result", 0);
						}
					} catch (IOException e) {
						e.printStackTrace();
						returnMap.put("result", -3);
					}
				}
			}
		}
		
		
		return returnMap;
	}
	
}
