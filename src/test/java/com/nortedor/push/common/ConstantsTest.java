package com.nortedor.push.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConstantsTest {
	@Test
	public void errorMessageByCode() {
		assertEquals("GROUP ID  DOES NOT EXIST", Constants.getErrorMessage(Constants.RESP_ERR_NOT_EXIST_GROUPID));
		assertNull(Constants.getErrorMessage(1));
	}

	@Test
	public void messageAndCommandTypes() {
		assertTrue(Constants.isValidMessageType(Constants.MESSAGE_IMAGE));
		assertFalse(Constants.isValidMessageType(5));
		for (int cmd : new int[] { 1, 4, 9, 500, 501, 502, 503 }) {
			assertTrue(String.valueOf(cmd), Constants.isValidCommandType(cmd));
		}
		assertFalse(Constants.isValidCommandType(5));
	}
}
