package com.altavel.pushnotifications;

import android.content.ActivityNotFoundException;

//Exception thrown when Receiver was not found
public class ReceiverNotFoundException extends ActivityNotFoundException {

	/**
	 * Extends ActivityNotFoundException, so catch blocks for that type also catch this one.
	 */
	public ReceiverNotFoundException() {
		super();
	}

	/**
	 * The given name becomes the exception message.
	 */
	public ReceiverNotFoundException(String name) {
		super(name);
	}

}
