package com.altavel.pushnotifications;

import android.content.ActivityNotFoundException;

//Exception thrown when Service was not found
public class ServiceNotFoundException extends ActivityNotFoundException {

	/**
	 * Extends ActivityNotFoundException, so catch blocks for that type also catch this one.
	 */
	public ServiceNotFoundException() {
		super();
	}

	/**
	 * The given name becomes the exception message.
	 */
	public ServiceNotFoundException(String name) {
		super(name);
	}

}
