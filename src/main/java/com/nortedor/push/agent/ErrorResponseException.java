package com.nortedor.push.agent;

import java.io.IOException;

/**
 * Thrown when error response page(e.g. 403) is received.
 *
 */
public class ErrorResponseException extends IOException {
    public ErrorResponseException() {
	}

	public ErrorResponseException(String s) {
		super(s);
	}
}
