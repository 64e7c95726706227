package com.weldano.ssm.lib.constants;

public class SSMProtocol {
	
	public static final int CMD_POLICY = -1000 ;
	
	public static final int DEFAULT_JID_WARNINGSOUND_COMMAND = 1014;					//경보음 울림
	public static final int DEFAULT_JID_LOST_PHONE_GPS = 1016 ;									//GPS 추적
	public static final int DEFAULT_JID_SOFTWARE_BACKUP = 1017 ;								//백업
	public static final int DEFAULT_JID_ENCRYPTION_COMMAND = 1019 ;							//단말 암호화
	public static final int DEFAULT_JID_LOST_PHONE_WIPE = 1020 ;								//단말 초기화
	
	
	// COMMAND ID 정의 -Connection
	public static final int CMD_CONNECT_GRP_ID = 0 ;  //단말접속 그룹 id
	public static final int CMD_CONNECT_REQUEST_ID = CMD_CONNECT_GRP_ID + 1 ;  //단말접속요청
	public static final int CMD_CONNECT_ACK_ID = CMD_CONNECT_GRP_ID + 2;  //단말접속응답
	public static final int CMD_DISCONNECT_REQUEST_ID = CMD_CONNECT_GRP_ID + 4 ;  //단말접속해제요청
	
	// COMMAND ID 정의 -Notice
	public static final int CMD_NOTICE_GRP_ID = 10 ;  //공지사항  그룹 id
	public static final int CMD_NOTICE_COMMAND_ID = CMD_NOTICE_GRP_ID + 2;  //공지사항 전송
	
	// COMMAND ID 정의 -HardInventory
	public static final int CMD_HARDWARE_GRP_ID = 10 ;					//단말정보수집
	public static final int CMD_HARDWARE_INVENTORY_ID = CMD_HARDWARE_GRP_ID + 1 ; //H/W 자원 정보수집
	
	// COMMAND ID 정의 -SoftInventory
	public static final int CMD_SOFTWARE_GRP_ID = 20;		// SW 명령 그룹아이디
	public static final int CMD_SOFTWARE_INVENTORY_ID = CMD_SOFTWARE_GRP_ID + 1; //실행App 자원 정보수집(SW 자원 정보수집)
	public static final int CMD_SOFTWARE_ACTIVE_PROCESS_ID = CMD_SOFTWARE_GRP_ID + 2 ; //실행App 목록 가져오기
	public static final int CMD_SOFTWARE_KILL_PROCESS_ID = CMD_SOFTWARE_GRP_ID + 4 ; //실행App 종료
	public static final int CMD_SOFTWARE_APP_BLOCK_INSTALL = CMD_SOFTWARE_GRP_ID + 5; //앱 설치 차단
	public static final int CMD_SOFTWARE_APP_WHITE_LIST = CMD_SOFTWARE_GRP_ID + 6 ; //White list
	public static final int CMD_SOFTWARE_BLACK_WEBSITE = CMD_SOFTWARE_GRP_ID + 7 ; //Black Website
	public static final int CMD_SOFTWARE_DELETE_RECORD_SEND = CMD_SOFTWARE_GRP_ID + 8 ; //Black 리스트 삭제 이력 전송
	public static final int CMD_SOFTWARE_APP_BLACK_RUN = CMD_SOFTWARE_GRP_ID + 9 ; //Black 프로세스 기동
	public static final int CMD_SOFTWARE_LIST_FILE_ID = 126 ;		// 파일 목록 전송
	
	// COMMAND ID 정의 -Software Deploy
	public static final int CMD_SOFTWARE_DEPLOY_ID = CMD_SOFTWARE_GRP_ID + 3; //SW 배포(설치)
	 
	
	// COMMAND ID 정의 -Software Backup
	public static final int CMD_SOFTWARE_BACKUP_ID = 35;		//SW 백업, 복구
			//COMMAND ID 정의 - 전송 명령 
	public static final int CMD_SOFTWARE_RESTORE_ID = 92 ;		// SW 복구
	public static final int CMD_SOFTWARE_UNINSTALL_ID = CMD_SOFTWARE_BACKUP_ID + 65 ;		// SW 삭제
	
	//COMMAND ID 정의 - Agent 
	public static final int CMD_SOFTWARE_INVENTORY_INIT = 0 ;			//Inventory 초기화
	public static final int CMD_SOFTWARE_INVENTORY_UPDATE = 1 ;			//Inventory 수집

	
	// COMMAND ID 정의 - Software 공통 
	public static final int CMD_SOFTWARE_DATA_TRANSFER_GRP_ID = CMD_SOFTWARE_GRP_ID * 40 ;		// Data 전송 그룹 ID
	public static final int CMD_SOFTWARE_BACKUP_DATA_ID = CMD_SOFTWARE_DATA_TRANSFER_GRP_ID + 20 ;		// 백업 Data 전송  
	public static final int CMD_SOFTWARE_DEPLOY_DATA_ID = CMD_SOFTWARE_DATA_TRANSFER_GRP_ID + 10;		// 배포 Data 전송
	public static final int CMD_SOFTWARE_RESTORE_DATA_ID = CMD_SOFTWARE_DATA_TRANSFER_GRP_ID + 30 ;		// 복구 Data 전송 
	
	
	// COMMAND ID 정의 -Tracking/ExRemoting
	public static final int CMD_SECURITY_GRP_ID = 40;								// 보안기능 관련 그룹 ID
	public static final int CMD_SECURITY_CONTROL_ID = CMD_SECURITY_GRP_ID + 1;		// 보안제어기능 수행 (보안제어 Action)
	
	
	// COMMAND ID 정의 -Protect
	public static final int CMD_SECURITY_SELF_DEFENCE = CMD_SECURITY_GRP_ID + 8;  // 루팅 탑재 앱 탐지 및 삭제 
	public static final int CMD_SECURITY_WEAKPOINT_POLICY = CMD_SECURITY_GRP_ID + 9;//메뉴/보안 단말과 동일
	public static final int CMD_ANTI_VIRUS_GRP_ID = 50 ; 
	public static final int CMD_ANTI_VIRUS_MANUAL_INSPECT_ID = CMD_ANTI_VIRUS_GRP_ID + 1 ; 
	public static final int CMD_ANTI_VIRUS_UPDATE_CHECK_ID = CMD_ANTI_VIRUS_GRP_ID + 2 ; 
	public static final int CMD_ANTI_VIRUS_AUTO_INSPECT_ID = CMD_ANTI_VIRUS_GRP_ID + 3 ;
	public static final int CMD_ANTI_VIRUS_SCAN_LOG_ID = CMD_ANTI_VIRUS_GRP_ID + 4 ;
	public static final int CMD_ANTI_VIRUS_EVENT_LOG_ID = CMD_ANTI_VIRUS_GRP_ID + 5 ;
	public static final int CMD_POLICYACTION_GRP_ID = 60 ; 
	public static final int CMD_POLICYACTION_SEND_ID = CMD_POLICYACTION_GRP_ID + 1 ;
	public static final int CMD_SECURITY_BLOCK_HARMFUL_OBJECT_ID = 125 ;				//유해정보 차단
	
	// COMMAND ID 정의 - Lost & Found
	public static final int CMD_LOST_PHONE_GRP_ID = 30; 							//단말 분실 관련 그룹 ID
	public static final int CMD_LOST_PHONE_LOCK_ID = CMD_LOST_PHONE_GRP_ID + 1; 	//단말 잠금
	public static final int CMD_LOST_TRACE	=  CMD_LOST_PHONE_GRP_ID +4 ;	//Lost Trace
	public static final int CMD_LOST_PHONE_LOCK_INFO_ID = CMD_LOST_PHONE_GRP_ID + 3; 		//단말 잠금에 필요한 정보 전달		
	public static final int CMD_LOST_PHONE_GPS = CMD_LOST_TRACE ;										//단말 GPS 정보 전송	
	public static final int CMD_WARNINGSOUND_GRP_ID = 30;					//경보음
	public static final int CMD_WARNINGSOUND_COMMAND_ID = CMD_WARNINGSOUND_GRP_ID + 2;		//경보음 울림
	
			
	public static final int CMD_LOST_PHONE_WIPE = CMD_LOST_PHONE_GRP_ID + 7;		 //단말 데이터 삭제 
	public static final int CMD_ENCRYPTION_GRP_ID = CMD_LOST_PHONE_GRP_ID;									//단말 암호화
	public static final int CMD_ENCRYPTION_COMMAND_ID = CMD_ENCRYPTION_GRP_ID + 6;					//단말 암호화
	public static final int CMD_FACTORYRESET_GRP_ID = CMD_LOST_PHONE_GRP_ID;									//단말 초기화
	public static final int CMD_FACTORYRESET_COMMAND_ID = CMD_FACTORYRESET_GRP_ID + 8;			//단말 초기화
	public static final int CMD_LOST_PHONE_UNLOCK_GRP_ID = 90;								//단말 잠금
	public static final int CMD_LOST_PHONE_UNLOCK_ID = CMD_LOST_PHONE_UNLOCK_GRP_ID + 1;			//단말 잠금 해제
	public static final int CMD_DECRYPTION_GRP_ID = CMD_LOST_PHONE_UNLOCK_GRP_ID;							//단말 복호화
	public static final int CMD_DECRYPTION_COMMAND_ID = CMD_DECRYPTION_GRP_ID + 3;		//단말 복호화
	public static final int CMD_LOST_PHONE_CANCLE_ALL_INFO = CMD_LOST_PHONE_UNLOCK_GRP_ID + 4;	//SSM 알람 끄기 Alarm Info
	public static final int CMD_LOST_PHONE_CANCLE_ALL = CMD_LOST_PHONE_CANCLE_ALL_INFO + 1;		//SSM 알람 끄기 Alarm OFF
	public static final int CMD_LOST_PHONE_ALL_INFO = CMD_LOST_PHONE_GRP_ID + 9;		//SSM 알람 켜기 Alarm Info
	public static final int CMD_LOST_PHONE_ALL = CMD_LOST_PHONE_GRP_ID ;			//SSM 알람 켜기
	
	public static final int CMD_TEST = 73 ;
	
	public static final int CMD_COMMUNICATION_CYCLE_GRP_ID = 70 ;
	public static final int CMD_COMMUNICATION_CYCLE_COMMAND_ID = CMD_COMMUNICATION_CYCLE_GRP_ID + 1 ;
	
	
	public static final int CMD_WIFI_CONNECTION_CHECK_ID = 72 ;
	
	//Alarm POPUP 내용 G2P로 알림
	public static final int CMD_ALARM_GRP_ID= 160 ; //ALARM POPUP MESSAGE 관련 그룹 ID
	public static final int CMD_ALARM_POPUP_MSG_ID = CMD_ALARM_GRP_ID +1 ; //Alarm POPUP Message INFO 전달
	
	// PUSH 관련 COMMAND
	public static final int CMD_NOTI_GRP_ID = 80 ;
	
	public static final int CMD_NOTI_PUSH_REG_ID_SET_ID = CMD_NOTI_GRP_ID + 3 ;							//PUSH REFERENCE ID 설정
	
	//Collec data backup & Restore
	public static final int CMD_NOTI_SDM_PROPERTY_BACKUP_ID = 995 ;									//SDM 관련 Propertiy값 저장
	public static final int CMD_NOTI_SDM_PROPERTY_RESTORE_ID = 996 ;								//SDM 관련 Propertiy값 복구
	
	public static final int CMD_SECURITY_PASSWORD_SET_ID = 997 ;										// 비밀번호 설정
	public static final int CMD_SECURITY_WATCH_OBJECT_ID = 998;										// 감시객체 설정
	public static final int CMD_SECURITY_COLLECT_LOG_ID = 999;											// 보안로그 수집
	 
    
    public static final int JOBLIST_COMTYPE_PUSH = 1 ;	//  PUSH
    public static final int JOBLIST_COMTYPE_COMMUNICATION_CYCLE = 2 ;	//   자체 통신 
    
    //비밀번호 정책 관련
    public static final int PW_SET_RESULT_TYPE_RESPONSE = 0;	//응답
    public static final int PW_SET_RESULT_TYPE_NOTIFY = 1;	//통보
    public static final int PW_SET_ENABLE = 1;
    public static final int PW_SET_DISABLE = 0;
    public static final int PW_NOTI_BY_PW_CHANGED = 1;	//암호 변경시 결과값
    public static final int PW_NOTI_BY_PW_OVER_RETRY_CNT = 2;//비밀번호 입력 초과시 결과값
    public static final int PW_NOTI_BY_PW_EXPIRE = 3;	//비밀번호 유효 기간 만료시 결과값
    
    
    //망 모니터링 타입별 RETURN 값
    public static final int VACCINE_PATCH = 1;	// 치료엔진 패치
    public static final int VACCINE_ENGINE_PATCH = 2;
    public static final int VACCINE_PATCH_UP_TO_DATE = 3;

  //보안 제어
    
    //보안 토글
    public static final int CTL_SD                          = 0x00000001;  //1
    public static final int CTL_CAM                         = 0x00000002;  //2
    public static final int CTL_BT                           = 0x00000004;  //3
    public static final int CTL_WIFI                          = 0x00000008;  //4
    public static final int CTL_USB                         = 0x00000010;  //5
    public static final int CTL_WIFI_TETHERING   = 0x00000020;  //6
    public static final int CTL_USB_TETHERING    = 0x00000040;  //7
    public static final int CTL_3G                           = 0x00000080;  //8
    public static final int CTL_CAPTURE               = 0x00000100;  //9
    public static final int CTL_LOCK                           = 0x00000200;  //10
    
    
    //보안 제어 부가 명령 (CTL 값만으로 제어 불가능한 부가 기능들)    
    public static final int CTL_CMD_ACCEPT   = 0x00000000; 					// 0 : 차단 요청값 안함 ::  제어 on   
    public static final int CTL_CMD_BLOCK   = 0x00000001; 		 	   		// 1 : 차단 요청값 함 :: 제어  off

  //파일 목록 전송 프로토클 정의
    public static final int LIST_FILE_SD_ALL                  = 0x00000002;
    public static final int LIST_FILE_SD_SELECT       = 0x00000004;
    
    public static final int CERT_CLEAR = 0;
    
  //파일 백업
    public static final int BACKUP_ALL = 0x00000000;
    public static final int BACKUP_CONTACT = 0x00000001;
    public static final int BACKUP_SMS = 0x00000002;
    public static final int BACKUP_SD_ALL = 0x00000003;
    public static final int BACKUP_SD_SELECT = 0x00000004;
    
    
   //파일 복구
    public static final int RESTORE_ALL = 0x00000000;
    public static final int RESTORE_CONTACT = 0x00000001;
    public static final int RESTORE_SMS = 0x00000002;
    public static final int RESTORE_SD_SELECT = 0x00000003;
    public static final int RESTORE_SD_ALL = 0x00000004;
    
 //SMS 복구
 	public static final int RESTORE_FILE = 0x00000001;
 	public static final int RESTORE_DIR = 0x00000002;
 	
 	//파일 백업
    public static final int BACKUP_DIR            = 0x00000001;
    public static final int BACKUP_FILE           = 0x00000002;
    
  //결과값 정의
    
    public static final int OK = 0;
    public static final int OK_PANDING = 1;
    public static final int ERROR = -3;
    public static final int FAILED = -2;
    public static final int NO_PERMISSION = -7;
    
  //Message Type 정의
    
    public static final int MSG_TYPE_INFO = 1;
    public static final int MSG_TYPE_ALERT = 2;
    
  //Watcher 타입 정의
    public static final int WATCH_ENABLE = 0x00000001;
    public static final int WATCH_DISABLE = 0x00000000;

    //Watcher 결과값 응답통보
    public static final int WATCH_RESULT_TYPE_RESPONSE = 0x00000000;
    public static final int WATCH_RESULT_TYPE_NOTIFY = 0x00000001;
    
    //Watcher 감시 대상
    public static final int WATCH_ROOTING = 0x00000001;
    public static final int WATCH_USIM = 0x00000002;
    public static final int WATCH_PACKAGE_DEL = 0x00000003;
    
    //분실폰 모드
    public static final int WIPE_ALL = 0x00000000;				//폰 전체 초기화
    public static final int WIPE_CONTACT = 0x00000001;			//연락처만 초기화
    public static final int WIPE_SMS = 0x00000002;					//메시지만 초기화
    public static final int WIPE_SD_ALL = 0x00000003;			//SD카드 전체 초기화
    public static final int WIPE_SD_SELECT = 0x00000004;		//SD카드중 선택된 항목 초기화
    public static final int WIPE_FACTORY_RESET = 0x00000010;
    
    //프로토콜 틀
	public static final String FORMAT_HEAD = "<???";
	public static final String FORMAT_TAIL = "???>";
	
	public static final String FORMAT_DATA_DELIM = "^";
	public static final String FORMAT_HEAD_DELIM = ",";
	
	public static final int HEAD_LENGTH = 28;
	public static final int TAIL_LENGTH = 4;
	
	// 업데이트 다운로드 경로
    public static final String FILE_DOWNLOAD_URL_APKS = 		"apks";
    public static final String FILE_DOWNLOAD_URL_V3 = 			"v3";
    public static final String FILE_DOWNLOAD_URL_IMAGES = 	"images";
    
    //App보호 기능에서 사용하는 메시지 타입 정의
    
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_PUSH_NOT_HAVE_GOOGLE_ACCOUNT = -528;	 	// PUSH 앱중 애플리케이션 내에 Goolge Account 부재 리턴 코드 추가              
    public static final int RESULT_PUSH_NOT_INSTALL_MARKET_APP = -529;	 	// PUSH 앱중 단말에 시장앱 부재 리턴 코드 추가
    public static final int RESULT_ANDROID_VERSION_NOT_SUPPORT = -527;	 	// 안드로이드 버전이 지원 안될경우 리턴 코드 추가
    public static final int RESULT_CANCEL = -530;							// 단말 초기화 팝업에서 "시스템문제로 인해 실행할 수 없습니다" 취소 버튼을 눌렀을 경우
    public static final int RESULT_DEVICE_ADMIN_STATE_NOT_SET = -531;		// 후속조치로 강제로 완전 초기화 진행시 디바이스어드민 권한을 획득하지 못하였을 경우
    public static final int RESULT_INTERNAL_MEMORY_NOT_MOUNTED = -532;		// 내부 저장소에 접근할 수 없을 경우
    public static final int RESULT_DOWNLOAD_PATH_ERROR = -533; 				// 다운로드 경로에 관계된 오류
    public static final int RESULT_INVALID_URL = -534;	 					// 잘못된 URL 입니다
    public static final int RESULT_APP_BLOCK = -535;						// 다운로드 필요한 앱을 실행 할 수 없습니다
    public static final int RESULT_NOT_CONNTECTED_VPN = -540;				// Client_VPN 연결 오류
    public static final int RESULT_UNKNOWN_ERROR = -501; 					// 알 수 없는 오류
    
    
    public static final int BLOCK_WEB = 1;
    public static final int BLOCK_APP = 2;
    public static final int BLOCK_PORT = 3;
}
