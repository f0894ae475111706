/*
 * Sends commands to a push server over HTTP: creating and removing user groups, sending messages
 * to listed users, to a group or to everyone, and querying delivery status. Every request method
 * follows one path. It fills a request object with the agent key, an app ID and the ipAddress
 * list, serializes it with JsonUtil, and posts it as the form fields cmd and data to
 * AGENT_CALL_URL. A reply whose responseCode is above zero becomes an ErrorResponseException.
 * Otherwise the reply's message holds the new ID, or the parsed status is returned. Overloads
 * without an appID pass DEFAULT_APP_ID.
 */
package com.nortedor.push.agent;

import com.nortedor.push.common.Constants;
import com.nortedor.push.common.PushResponse;
import com.nortedor.push.message.agent.CheckReceive;
import com.nortedor.push.message.agent.MakeGroup;
import com.nortedor.push.message.agent.ReceiveStatus;
import com.nortedor.push.message.agent.RemoveGroup;
import com.nortedor.push.message.agent.SendMessage;
import com.nortedor.push.server.util.JsonUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;

public class PushAgent extends PushAgentBase {
	
    /**
     * All the work is done by super(), so the declared InvalidConfigurationException and
     * IOException can only come from the base constructor.
     */
    public PushAgent() throws InvalidConfigurationException, IOException 
    {
    	super();
	}

    /**
     * Creates the group under DEFAULT_APP_ID; the four-argument overload does the request and
     * reply handling.
     */
    public String makeGroup(String name, String desc, String[] userIDList) throws ErrorResponseException
    {
    	return makeGroup(DEFAULT_APP_ID, name, desc, userIDList);
    }
    
    
    /**
     * Returns the group ID that the server puts in responseMessage. The caller then passes it to
     * sendGroupMessage or removeGroup.
     */
    public String makeGroup(String appID, String name, String desc, String[] userIDList) throws ErrorResponseException
	{
    	// paramList is a base-class field shared by every request method. Each call therefore
    	// starts with clearParams before adding its own cmd and data pair.
    	clearParams();
		String groupID = null;
		ResponseHandler<String> rh = new BasicResponseHandler();
		HttpPost post = new HttpPost(AGENT_CALL_URL);
		MakeGroup mg = new MakeGroup();
		mg.setAgentKey(AGENT_KEY);
        mg.setAppID(appID);
        mg.setGroupName(name);
        mg.setDescription(desc);
        mg.setIpAddrList(ipAddress);
        mg.setUserIDList( userIDList );
		
		// The form body is exactly two fields: cmd selects the server operation by its command
		// constant, and data carries the request object's JSON. UrlEncodedFormEntity below encodes
		// both as UTF-8.
		addParam("cmd", String.valueOf(Constants.AGENT_CMD_MAKE_GROUP));
		addParam("data", JsonUtil.toJSON(mg));

		try {
			post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String respStr = null;
		try {
			// BasicResponseHandler returns the body as a string and throws for HTTP statuses of
			// 300 and above. HTTP errors, I/O failures and any other exception therefore all
			// become ErrorResponseException carrying only the message text.
			respStr = getIgnoreCertClient().execute(post, rh);
		} catch (Exception e) {
			throw new ErrorResponseException( e.getMessage() );
		}
		
		PushResponse pr = JsonUtil.toRespObj(respStr);
		// Only a code above zero counts as failure; zero or a negative code takes the success
		// branch. For example, a reply with code 3 and message x throws "ERROR CODE : 3, 'x'". A
		// reply with code 0 returns its message as the group ID.
		if ( pr.getResponseCode() > 0 ) {
			throw new ErrorResponseException("ERROR CODE : " + pr.getResponseCode() + ", '" + pr.getResponseMessage() + "'");
		} else {
			groupID = pr.getResponseMessage();
		}
		
		return groupID;
	}
    
    /**
     * Unlike makeGroup, this request carries no app ID, only the agent key, group ID and
     * ipAddress. The method returns true on success and throws on any failure, so it never returns
     * false.
     */
    public boolean removeGroup(String groupID) throws ErrorResponseException
	{
    	clearParams();
    	boolean isSuccess = false;
		ResponseHandler<String> rh = new BasicResponseHandler();
		HttpPost post = new HttpPost(AGENT_CALL_URL);
		RemoveGroup rg = new RemoveGroup();
		rg.setAgentKey(AGENT_KEY);
		rg.setGroupID( groupID );
		rg.setIpAddrList(ipAddress);

		addParam("cmd", String.valueOf(Constants.AGENT_CMD_REMOVE_GROUP));
		addParam("data", JsonUtil.toJSON(rg));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String respStr = null;
		try {
			respStr = getIgnoreCertClient().execute(post, rh);
		} catch (Exception e) {
			throw new ErrorResponseException( e.getMessage() );
		}
		
		PushResponse pr = JsonUtil.toRespObj(respStr);
		if ( pr.getResponseCode() > 0 ) {
			throw new ErrorResponseException("ERROR CODE : " + pr.getResponseCode() + ", '" + pr.getResponseMessage() + "'");
		} else {
			isSuccess = true;
		}
		
		return isSuccess;
	}
    
    
    /**
     * Sends under DEFAULT_APP_ID with no sender ID, sender name or extension map.
     */
    public String sendGroupMessage(String groupID, int messageType, String url, String messageBody) throws ErrorResponseException
    {
    	return sendGroupMessage(DEFAULT_APP_ID, groupID, messageType, url, messageBody, null, null, null);
    }
    
    public String sendGroupMessage(String groupID, int messageType, String url, String messageBody, 
    							   String senderID, String senderName, HashMap exts) throws ErrorResponseException
    {
    	return sendGroupMessage(DEFAULT_APP_ID, groupID, messageType, url, messageBody, senderID, senderName, exts);
    }
    
    /**
     * Targets a group by ID instead of a user list, under the group-send command code. The reply's
     * message is the message ID assigned by the server.
     */
    public String sendGroupMessage(String appID, String groupID, int messageType, String url, String messageBody, 
    							   String senderID, String senderName, HashMap exts) throws ErrorResponseException
	{
    	clearParams();
		String messageID = null;
		ResponseHandler<String> rh = new BasicResponseHandler();
		HttpPost post = new HttpPost(AGENT_CALL_URL);
		SendMessage mg = new SendMessage();
		mg.setAgentKey(AGENT_KEY);
        mg.setAppID(appID);
		mg.setGroupID(groupID);
        mg.setMessageType(messageType);
        mg.setUrl(url);
        mg.setMessageBody(messageBody);
        mg.setIpAddrList(ipAddress);
        
        // Optional fields are set only when non-null, so passing null leaves those SendMessage
        // fields untouched.
        if ( senderID != null ) mg.setSenderID(senderID);
        if ( senderName != null ) mg.setSenderName(senderName);
        if ( exts != null ) mg.setExts(exts);
        
        addParam("cmd", String.valueOf(Constants.AGENT_CMD_SEND_GROUP_MESSAGE));
		addParam("data", JsonUtil.toJSON(mg));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String respStr = null;
		try {
			respStr = getIgnoreCertClient().execute(post, rh);
		} catch (Exception e) {
			throw new ErrorResponseException( e.getMessage() );
		}
		
		PushResponse pr = JsonUtil.toRespObj(respStr);
		if ( pr.getResponseCode() > 0 ) {
			throw new ErrorResponseException("ERROR CODE : " + pr.getResponseCode() + ", '" + pr.getResponseMessage() + "'");
		} else {
			messageID = pr.getResponseMessage();
		}
		return messageID;
	}
	
    /**
     * 모든 사용자(Device) 에게 Push 로 방송-Broadcast를 보낸다. 
     */
    public String sendBroadcastMessage(String url, String messageBody, String senderID, String senderName, HashMap exts) throws ErrorResponseException
	{
    	// Reuses sendMessage with type MESSAGE_BROADCAST and a null user list, so it uses the same
    	// command code as a normal send rather than a separate one.
    	return sendMessage(DEFAULT_APP_ID, Constants.MESSAGE_BROADCAST, url, messageBody, null, senderID, senderName, exts);
	}
    
    public String sendBroadcastMessage(String appID, String url, String messageBody, String senderID, String senderName, HashMap exts) throws ErrorResponseException
	{
		return sendMessage(appID, Constants.MESSAGE_BROADCAST, url, messageBody, null, senderID, senderName, exts);
	}

	
	/**
	 * Shortest form: default app ID, with no sender or extension data.
	 */
	public String sendMessage(int messageType,  String url, String messageBody, String[] userIDList) throws ErrorResponseException
	{
		return sendMessage(DEFAULT_APP_ID, messageType, url, messageBody, userIDList, null, null, null); 
	}

	
	public String sendMessage(int messageType,  String url, String messageBody, String[] userIDList, 
							  String senderID, String senderName, HashMap exts) throws ErrorResponseException
	{
		return sendMessage(DEFAULT_APP_ID, messageType, url, messageBody, userIDList, senderID, senderName, exts); 
	}
	
	/**
	 * Main send path that all user-list and broadcast overloads lead to, always with
	 * AGENT_CMD_SEND_MESSAGE. It returns the message ID from responseMessage, which the
	 * status-check methods take as input.
	 */
	public String sendMessage(String appID, int messageType,  String url, String messageBody, String[] userIDList, 
							  String senderID, String senderName, HashMap exts) throws ErrorResponseException
	{
		clearParams();
		String messageID = null;
		ResponseHandler<String> rh = new BasicResponseHandler();
		HttpPost post = new HttpPost(AGENT_CALL_URL);
		SendMessage mg = new SendMessage();
		mg.setAgentKey(AGENT_KEY);
        mg.setAppID(appID);
        mg.setUserIDList( userIDList );
        mg.setMessageType(messageType);
        mg.setUrl(url);
        mg.setMessageBody(messageBody);
        mg.setIpAddrList(ipAddress);
        
        if ( senderID != null ) mg.setSenderID(senderID);
        if ( senderName != null ) mg.setSenderName(senderName);
        if ( exts != null ) mg.setExts(exts);
        
        addParam("cmd", String.valueOf(Constants.AGENT_CMD_SEND_MESSAGE));
		addParam("data", JsonUtil.toJSON(mg));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String respStr = null;
		try {
			respStr = getIgnoreCertClient().execute(post, rh);
		} catch (Exception e) {
			throw new ErrorResponseException( e.getMessage() );
		}
		
		PushResponse pr = JsonUtil.toRespObj(respStr);
		if ( pr.getResponseCode() > 0 ) {
			throw new ErrorResponseException("ERROR CODE : " + pr.getResponseCode() + ", '" + pr.getResponseMessage() + "'");
		} else {
			messageID = pr.getResponseMessage();
		}
		return messageID;
	}
	
	/**
	 * Default-app form of the send-status query.
	 */
	public ReceiveStatus checkSendStatus(String messageID) throws ErrorResponseException
	{
		return checkSendStatus(DEFAULT_APP_ID, messageID);
	}
	
	
	/**
	 * Asks for the delivery status of one message. The reply is parsed straight into ReceiveStatus
	 * rather than PushResponse. The same object therefore carries both the response code and the
	 * counts and date that the caller reads.
	 */
	public ReceiveStatus checkSendStatus(String appID, String messageID) throws ErrorResponseException
	{
		clearParams();
		ResponseHandler<String> rh = new BasicResponseHandler();
		HttpPost post = new HttpPost(AGENT_CALL_URL);
		CheckReceive cr = new CheckReceive();
		cr.setAgentKey(AGENT_KEY);
		cr.setAppID(appID);
		cr.setMessageID(messageID);
        cr.setIpAddrList(ipAddress);
        
        addParam("cmd", String.valueOf(Constants.AGENT_CMD_CHECK_RECEIVE));
		addParam("data", JsonUtil.toJSON(cr));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String respStr = null;
		try {
			respStr = getIgnoreCertClient().execute(post, rh);
		} catch (Exception e) {
			throw new ErrorResponseException( e.getMessage() );
		}
		
		ReceiveStatus rs = (ReceiveStatus)JsonUtil.toObj(respStr, ReceiveStatus.class);
		// Codes above zero throw here. A caller that still compares getResponseCode with RESP_OK
		// can only see codes of zero or below.
		if ( rs.getResponseCode() > 0 ) {
			throw new ErrorResponseException("ERROR CODE : " + rs.getResponseCode() + ", '" + rs.getResponseMessage() + "'");
		} 
		
		return rs;
	}
	
	
	/**
	 * 특정 사용자가 해당 메시지를 수신하였는지 확인해준다. 
	 */
	public ReceiveStatus checkUserReceive(String messageID, String userID) throws ErrorResponseException
	{
		return checkUserReceive(DEFAULT_APP_ID, messageID, userID);
	}

	
	
	/**
	 * 특정 사용자가 해당 메시지를 수신하였는지 확인해준다. 
	 */
	public ReceiveStatus checkUserReceive(String appID, String messageID, String userID) throws ErrorResponseException
	{
		clearParams();
		ResponseHandler<String> rh = new BasicResponseHandler();
		HttpPost post = new HttpPost(AGENT_CALL_URL);
		CheckReceive cr = new CheckReceive();
		cr.setAgentKey(AGENT_KEY);
		cr.setAppID(appID);
		cr.setUserID(userID);
		cr.setMessageID(messageID);
		
        cr.setIpAddrList(ipAddress);
        
        addParam("cmd", String.valueOf(Constants.AGENT_CMD_CHECK_USER_RECEIVE)); // 특정 사용자가 해당 메시지를 수신하였는지 확인한다.
		addParam("data", JsonUtil.toJSON(cr));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String respStr = null;
		try {
			respStr = getIgnoreCertClient().execute(post, rh);
		} catch (Exception e) {
			throw new ErrorResponseException( e.getMessage() );
		}
		
		ReceiveStatus rs = (ReceiveStatus)JsonUtil.toObj(respStr, ReceiveStatus.class);
		if ( rs.getResponseCode() > 0 ) {
			throw new ErrorResponseException("ERROR CODE : " + rs.getResponseCode() + ", '" + rs.getResponseMessage() + "'");
		} 
		
		return rs;
	}
	
	
	
	public ReceiveStatus checkReceiveUserIDList(String messageID) throws ErrorResponseException
	{
		return checkReceiveUserIDList(DEFAULT_APP_ID, messageID);
	}
	
	/**
	 * Same request as checkSendStatus but under AGENT_CMD_CHECK_RECEIVE_ACCEPTED. The caller reads
	 * each entry's user ID and receive date from getUserIDList on the returned status.
	 */
	public ReceiveStatus checkReceiveUserIDList(String appID, String messageID) throws ErrorResponseException
	{
		clearParams();
		ResponseHandler<String> rh = new BasicResponseHandler();
		HttpPost post = new HttpPost(AGENT_CALL_URL);
		CheckReceive cr = new CheckReceive();
		cr.setAgentKey(AGENT_KEY);
		cr.setAppID(appID);
		cr.setMessageID(messageID);
        cr.setIpAddrList(ipAddress);
        
        addParam("cmd", String.valueOf(Constants.AGENT_CMD_CHECK_RECEIVE_ACCEPTED));
		addParam("data", JsonUtil.toJSON(cr));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String respStr = null;
		try {
			respStr = getIgnoreCertClient().execute(post, rh);
		} catch (Exception e) {
			throw new ErrorResponseException( e.getMessage() );
		}
		
		ReceiveStatus rs = (ReceiveStatus)JsonUtil.toObj(respStr, ReceiveStatus.class);
		if ( rs.getResponseCode() > 0 ) {
			throw new ErrorResponseException("ERROR CODE : " + rs.getResponseCode() + ", '" + rs.getResponseMessage() + "'");
		} 
		
		return rs;
	}

}
