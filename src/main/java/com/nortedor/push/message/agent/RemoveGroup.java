package com.nortedor.push.message.agent;

/**
 * 그룹 삭제시 필요한 정보를 모아 놓은 클래스
 */
public class RemoveGroup 
{
	//에이전트 키
	private String agentKey = null;
	//삭제하고자 하는 그룹 ID 
	private String groupID = null;
	//에이전트 접근시 허용 IP 리스트 (설정 안할 경우 모든 요청 허용)
	private String[] ipAddrList = null;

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
		// The caller's array is kept by reference, so later edits to it change this list.
		this.ipAddrList = ipAddrList;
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
		// Stored as given; a null or blank ID is not checked here.
		this.groupID = groupID;
	}

}
