package com.nortedor.push.common;

import java.util.HashMap;

/**
 * Constant values used in Agent API
 * This class has 2 major roles : get error message by error code, and general validation check function.
 */
public class Constants
{
	//메시지 타입
	public static final int MESSAGE_BROADCAST = 0; //푸시 SMS : 로그 남지 않음
	public static final int MESSAGE_ANNOUNCE = 1; //공지사항 : 로그 남음
	public static final int MESSAGE_SNS = 2; //SMS 
	public static final int MESSAGE_ALARM = 3; //Alarm
	public static final int MESSAGE_IMAGE = 4; //Image
	
	//명령 타입
	public static final int AGENT_CMD_MAKE_GROUP = 1;             //그룹 생성
	public static final int AGENT_CMD_REMOVE_GROUP = 2;           //그룹 삭제
	public static final int AGENT_CMD_SEND_MESSAGE = 3;           //메시지 발송
	public static final int AGENT_CMD_SEND_GROUP_MESSAGE = 4;     //그룹 메시지 발송
	public static final int AGENT_CMD_SET_POLICY = 9;             //정책 설정
	public static final int AGENT_CMD_CHECK_RECEIVE = 500;        //메시지 수신 여부 확인
	public static final int AGENT_CMD_CHECK_USER_RECEIVE = 501;   //특정 사용자의 메시지 수신 여부 확인
	public static final int AGENT_CMD_CHECK_RECEIVE_ACCEPTED = 502; //수신 확인 한 사용자 조회
	public static final int AGENT_CMD_CHECK_RECEIVE_NONACCEPTED  = 503; //수신 미확인 사용자 조회
	
	/**
	 * Must list every MESSAGE_ value. isValidMessageType accepts only what appears here, so a new
	 * message type is rejected until it is added to this array.
	 */
	public final static int[] MESSAGE_TYPE = {MESSAGE_BROADCAST, MESSAGE_ANNOUNCE, MESSAGE_SNS, MESSAGE_ALARM, MESSAGE_IMAGE};
	/**
	 * Must list every AGENT_CMD_ value, the 500-series receive checks included. isValidCommandType
	 * accepts only what appears here.
	 */
	public final static int[] COMMAND_TYPE = {AGENT_CMD_MAKE_GROUP, AGENT_CMD_REMOVE_GROUP, AGENT_CMD_SEND_MESSAGE,
		AGENT_CMD_SEND_GROUP_MESSAGE, AGENT_CMD_SET_POLICY, AGENT_CMD_CHECK_RECEIVE, AGENT_CMD_CHECK_USER_RECEIVE,
		AGENT_CMD_CHECK_RECEIVE_ACCEPTED, AGENT_CMD_CHECK_RECEIVE_NONACCEPTED};
	
	public static final int RESP_OK = 0; //성공
	
	/*
	 * 명령 파라미터 관련
	 */
    public static final int RESP_ERR_INVALID_SITEKEY = 10; //유효하지 않은 사이트 키
    public static final int RESP_ERR_INVALID_IPADDR  = 11; //지정된 허용 IP에서만 작업 가능
    public static final int RESP_ERR_INVALID_AGENT   = 20; //유효하지 않은 에이전트 명
    public static final int RESP_ERR_INVALID_APPID   = 30; //유효하지 않은 서비스채널 ID
    public static final int RESP_ERR_EXIST_GROUPNM   = 40; //중복된 그룹 명이 이미 존재
    public static final int RESP_ERR_NOT_EXIST_GROUPID   = 41; //그룹 ID가 존재하지 않음
    public static final int RESP_ERR_INVALID_GROUPNM  = 42; //그룹 명칭이 지정되지 않음
    public static final int RESP_ERR_UNDEFINED_MESG_TYPE = 50; //유효하지 않은 메시지 형태
    
    /*
     * 정책과 파라미터 매칭 관련
     */
    public static final int RESP_ERR_INVALID_POLICY = 80; //잘못된 정책 지정
    
    public static final int RESP_ERR_RESTORE = 90; // 데이터 복구 관련 에러
    
    public static final int RESP_ERR_INVALID_COMMAND = 100; // 유효하지 명령을 받음
    public static final int RESP_ERR_PROCESS = 999; //데이터 처리 중 에러발생 
    
    /**
     * Every RESP_ code needs an entry here, or getErrorMessage returns null for it. Entries added
     * to this map later at runtime also change what getErrorMessage returns.
     */
    public static HashMap<Integer, String> errorMesg = new HashMap();
    static{
    	errorMesg.put(new Integer(RESP_OK), "SUCCESS"); //성공
    	errorMesg.put(new Integer(RESP_ERR_INVALID_SITEKEY), "INVALID SITE KEY"); //유효하지 않은 사이트 키
    	errorMesg.put(new Integer(RESP_ERR_INVALID_IPADDR), "INVALID ACCESS IP"); //지정된 허용 IP에서만 작업 가능
    	errorMesg.put(new Integer(RESP_ERR_INVALID_AGENT), "INVALID AGENT ID");//유효하지 않은 에이전트 명
    	errorMesg.put(new Integer(RESP_ERR_INVALID_APPID), "INVALID APP ID");//유효하지 않은 서비스채널 ID
    	errorMesg.put(new Integer(RESP_ERR_EXIST_GROUPNM), "GROUP NAME ALREADY EXIST");//중복된 그룹 명이 이미 존재
    	errorMesg.put(new Integer(RESP_ERR_NOT_EXIST_GROUPID), "GROUP ID  DOES NOT EXIST");//그룹 ID가 존재하지 않음
    	errorMesg.put(new Integer(RESP_ERR_INVALID_GROUPNM), "GROUP NAME MUST BE SET");  //그룹 명칭이 지정되지 않음
    	errorMesg.put(new Integer(RESP_ERR_UNDEFINED_MESG_TYPE), "MESSAGE TYPE UNDEFINED");//유효하지 않은 메시지 형태
    	errorMesg.put(new Integer(RESP_ERR_INVALID_POLICY), "INVALID POLICY APPLIED"); //잘못된 정책 지정
    	errorMesg.put(new Integer(RESP_ERR_RESTORE), "RESTORE ERROR"); // 데이터 복구 관련 에러
    	errorMesg.put(new Integer(RESP_ERR_INVALID_COMMAND), "INVALID COMMAND"); // 유효하지 명령
    	errorMesg.put(new Integer(RESP_ERR_PROCESS), "DATA PROCESSING ERROR"); //데이터 처리 중 에러발생
    }
    
    /**
     * Get Error Message for response using error code
     * @param errorCode
     * @return error message corresponding to the error code
     */
    public static String getErrorMessage(int errorCode){
    	
    	// Keys match by Integer value, so a fresh box finds the entry put in the static block. A
    	// code with no entry, such as 1, gives null.
    	return errorMesg.get(new Integer(errorCode));
    }
    
    /**
     * Verify it is valid Message Type
     * @param value 메시지 발송 형태
     * @return 유효성 성공/실패
     */
    public static boolean isValidMessageType(int value){
    	
    	// Linear scan of MESSAGE_TYPE. With 0 to 4 listed, 3 gives true and 5 or -1 gives false.
    	boolean isOk = false;
    	
    	for(int i = 0 ; i < MESSAGE_TYPE.length ; i++){
    		if(MESSAGE_TYPE[i] == value){
    			isOk = true;
    			break;
    		}
    	}
    	return isOk;
    }

    /**
     * Verify it is valid Command Type
     * @param value 명령 타입
     * @return 유효성 성공/실패
     */
    public static boolean isValidCommandType(int value){
    	
    	// Same scan over COMMAND_TYPE. For example, 9 and 500 give true and 5 gives false.
    	boolean isOk = false;
    	
    	for(int i = 0 ; i < COMMAND_TYPE.length ; i++){
    		if(COMMAND_TYPE[i] == value){
    			isOk = true;
    			break;
    		}
    	}
    	return isOk;
    }

}
