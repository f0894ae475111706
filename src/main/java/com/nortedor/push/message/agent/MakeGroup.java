package com.nortedor.push.message.agent;

/**
 * 그룹 생성시 요구되는 정보를 모아 놓은 클래스
 */
public class MakeGroup 
{
	//에이전트 키 (요구)
	private String agentKey = null;
	
	//그룹 명칭 (요구)
	private String groupName = null;
	
	//그룹 채널 ID (요구)
	private String appID = null;
	
	//그룹 상세 설명 (선택)
	private String description = null;
	
	//그룹에 포함될 사용자 ID 배열 (선택)
	private String[] userIDList = null;
	
	//접근 허용 대상 IP 리스트 (선택)
	private String[] ipAddrList = null;

	/**
	 * 에이전트 키 반환
	 * @return 에이전트 키
	 */
	public String getAgentKey() {
		return agentKey;
	}

	/**
	 * 에이전트 키
	 * @param agentKey
	 */
	public void setAgentKey(String agentKey) {
		// No check is made here; a null or empty key is stored as given.
		this.agentKey = agentKey;
	}

	/**
	 * IP 주소 반환
	 * @return IP List
	 */
	public String[] getIpAddrList() {
		return ipAddrList;
	}

	/**
	 * IP 리스트 설정
	 * @param ipAddrList
	 */
	public void setIpAddrList(String[] ipAddrList) {
		// Keeps the caller's array itself, not a copy, so later edits to it show through
		// getIpAddrList.
		this.ipAddrList = ipAddrList;
	}

	/**
	 * 그룹 명 반환
	 * @return 그룹 명
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * 그룹 명
	 * @param groupName
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * 채널 ID 
	 * @return 채널 ID
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * 채널 ID
	 * @param appID
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * 그룹 설명 
	 * @return 설명 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 그룹 설명
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 사용자 ID 배열
	 * @return ID 배열
	 */
	public String[] getUserIDList() {
		return userIDList;
	}

	/**
	 * 사용자 ID 배열
	 * @param userIDList
	 */
	public void setUserIDList(String[] userIDList) {
		// Keeps the caller's array by reference; null means no users were given. Later changes to
		// that array show through getUserIDList.
		this.userIDList = userIDList;
	}
	
}
