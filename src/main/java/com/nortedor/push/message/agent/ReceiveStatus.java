package com.nortedor.push.message.agent;

import com.nortedor.push.common.PushResponse;

/**
 * 그룹 메시지에 대해 수신 확인 한 사용자 집합 조회시 사용하는 클래스
 * PushResponse 클래스를 상속 받는다
 */
public class ReceiveStatus extends PushResponse 
{
	//그룹이면 true, 개인이면 false
	private boolean isGroup = false;
	//수신 건수
	private int receiveCount = 0;
	//총 수신 대상자 수
	private int receiverTotal = 0;
	//수신 확인 한 사용자 집합
	private ReceivedUser[] userIDList = null;
	//전송 날짜 
	private String receiveDate = null;

	/**
	 * 그룹 여부
	 * @return 그룹 여부
	 */
	public boolean isGroup() {
		return isGroup;
	}
	/**
	 * 그룹 여부 설정
	 * @param isGroup
	 */
	public void setGroup(boolean isGroup) {
		// Bean introspection sees this pair as the boolean property "group", not "isGroup".
		this.isGroup = isGroup;
	}
	/**
	 * 수신 건수 
	 * @return 수신 건수
	 */
	public int getReceiveCount() {
		return receiveCount;
	}
	/**
	 * 수신 건수
	 * @param receiveCount
	 */
	public void setReceiveCount(int receiveCount) {
		// Not tied to receiverTotal; nothing here keeps the count at or below the total. Both
		// start at 0.
		this.receiveCount = receiveCount;
	}
	/**
	 *  수신 대상 건수
	 * @return 수신 대상 건수
	 */
	public int getReceiverTotal() {
		return receiverTotal;
	}
	/**
	 * 수신 대상 건수
	 * @param receiverTotal
	 */
	public void setReceiverTotal(int receiverTotal) {
		this.receiverTotal = receiverTotal;
	}
	/**
	 * 전송 날짜
	 * @return 전송 날짜
	 */
	public String getReceiveDate() {
		return receiveDate;
	}
	/**
	 * 전송 날짜
	 * @param receiveDate
	 */
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
	/**
	 * 수신 확인 한 사용자 집합
	 * @return 수신 사용자 집합
	 */
	public ReceivedUser[] getUserIDList() {
		return userIDList;
	}
	/**
	 * 수신 사용자 집합
	 * @param userIDList
	 */
	public void setUserIDList(ReceivedUser[] userIDList) {
		// Stores the array reference. Until this is called, getUserIDList returns null, not an
		// empty array.
		this.userIDList = userIDList;
	}
		
}
