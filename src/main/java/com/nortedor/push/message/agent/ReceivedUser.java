package com.nortedor.push.message.agent;

/**
 * 메시지를 수신 확인 한 사용자 한 명의 정보
 */
public class ReceivedUser
{
	//사용자 ID
	private String userID = null;

	//수신 날짜
	private String receiveDate = null;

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
	 * 수신 날짜 반환
	 * @return 수신 날짜
	 */
	public String getReceiveDate() {
		return receiveDate;
	}

	/**
	 * 수신 날짜 설정
	 * @param receiveDate
	 */
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
}
