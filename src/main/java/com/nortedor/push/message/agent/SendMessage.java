package com.nortedor.push.message.agent;

import java.util.HashMap;

/**
 * 메시지 송신시 필요한 정보를 모아 놓은 클래스
 */
public class SendMessage {
	
	//에이전트 키 (요구)
	private String agentKey = null;
	
	//어플리케이션 채널 ID (요구)
	private String appID = null;
	
	//메시지 형태 (요구) (BROADCAST =0, ANNOUNCE =1, SMS =2, ALARM=3, IMAGE = 4)
	private int messageType = 0;
	
	//클릭 후 조회시 필요한 URL (선택)
	private String url = null;
	
	//메시지 내용 
	private String messageBody = null;
	
	//그룹 메시지 발송이면 그룹 ID (개인 메시지 경우 선택)
	private String groupID = null;
	
	//송신자 ID (요구)
	private String senderID = null;
	
	//송신 시 표시되는 송신자 명
	private String senderName = null;
	
	//개인 메시지 경우 수신자 집합
	private String[] userIDList = null;
	
	//접근 허용 IP 리스트 (설정 안할 경우 모든 요청 허용)
	private String[] ipAddrList = null;
	
	//책 전용 사용자별 데이터 설정용 Map : 사용자명 설정은 name 키값으로 지정
	private HashMap exts = null;

	/**
	 * 채널 ID 반환
	 * @return 채널 ID
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * 채널 ID 설정
	 * @param appID
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * 메시지 발송형태 반환
	 * @return 발송형태
	 */
	public int getMessageType() {
		return messageType;
	}

	/**
	 * 메시지 발송 형태 설정
	 * @param messageType
	 */
	public void setMessageType(int messageType) {
		// Any int is accepted; Constants.isValidMessageType tells whether it is one of 0 to 4. If
		// this is never called, the type stays 0, MESSAGE_BROADCAST.
		this.messageType = messageType;
	}

	/**
	 * 클릭 후 URL 반환
	 * @return URL 
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 클릭 후 URL 설정
	 * @param url
	 */
	public void setUrl(String url) {
		// Any string, including null, is kept; no URL format is checked.
		this.url = url;
	}

	/**
	 * 메시지 반환
	 * @return 메시지 
	 */
	public String getMessageBody() {
		return messageBody;
	}

	/**
	 * 메시지 설정
	 * @param messageBody
	 */
	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	/**
	 * 에이전트 키 반환
	 * @return 에이전트 키
	 */
	public String getAgentKey() {
		return agentKey;
	}

	/**
	 * 에이전트 키 설정
	 * @param agentKey
	 */
	public void setAgentKey(String agentKey) {
		this.agentKey = agentKey;
	}

	/**
	 * 그룹 ID 반환
	 * @return 그룹 ID
	 */
	public String getGroupID() {
		return groupID;
	}

	/**
	 * 그룹 ID 설정
	 * @param groupID
	 */
	public void setGroupID(String groupID) {
		// Nothing here ties groupID to userIDList; both may be set or both left null.
		this.groupID = groupID;
	}

	/**
	 * IP 리스트 반환
	 * @return IP 리스트
	 */
	public String[] getIpAddrList() {
		return ipAddrList;
	}

	/**
	 * IP 리스트 설정
	 * @param ipAddrList
	 */
	public void setIpAddrList(String[] ipAddrList) {
		this.ipAddrList = ipAddrList;
	}

	/**
	 * 사용자 ID 집합 반환
	 * @return 사용자 ID 집합
	 */
	public String[] getUserIDList() {
		return userIDList;
	}

	/**
	 * 사용자 ID 집합
	 * @param userIDList
	 */
	public void setUserIDList(String[] userIDList) {
		// Stores the caller's array; edits to it after this call show through getUserIDList.
		this.userIDList = userIDList;
	}

	/**
	 * 송신자 ID 
	 * @return 송신자 ID
	 */
	public String getSenderID() {
		return senderID;
	}

	/**
	 * 송신자 ID
	 * @param senderID
	 */
	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}

	/**
	 * 송신자 명
	 * @return 송신자 명
	 */
	public String getSenderName() {
		return senderName;
	}

	/**
	 * 송신자 명
	 * @param senderName
	 */
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	/**
	 * 사용자 별 PUSH 데이터 반환
	 * @return 사용자별 PUSH 데이터
	 */
	public HashMap getExts() {
		return exts;
	}

	/**
	 * 사용자 별 PUSH 데이터
	 * @param exts
	 */
	public void setExts(HashMap exts) {
		// Raw HashMap kept by reference, so entries put into it after this call are seen through
		// getExts.
		this.exts = exts;
	}
}
