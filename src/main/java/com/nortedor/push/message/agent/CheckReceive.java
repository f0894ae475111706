package com.nortedor.push.message.agent;

/**
 * 메시지 수신 여부 확인시 필요한 정보를 모아 놓은 클래스
 */
public class CheckReceive
{
	//에이전트 키 (요구)
	private String agentKey = null;

	//어플리케이션 채널 ID (요구)
	private String appID = null;

	//확인할 메시지 ID (요구)
	private String messageID = null;

	//특정 사용자 수신 확인시 사용자 ID (선택)
	private String userID = null;

	//접근 허용 IP 리스트 (설정 안할 경우 모든 요청 허용)
	private String[] ipAddrList = null;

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
	 * 메시지 ID 반환
	 * @return 메시지 ID
	 */
	public String getMessageID() {
		return messageID;
	}

	/**
	 * 메시지 ID 설정
	 * @param messageID
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	/**
	 * 사용자 ID 반환
	 * @return 사용자 ID
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * 사용자 ID 설정
	 * @param userID
	 */
	public void setUserID(String userID) {
		this.userID = userID;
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
}
