/*
 * Stand-in for GDT's ad error. It only names the failure callbacks' argument: nothing is fetched
 * here, so no load fails and none is made.
 */
package com.qq.e.comm.util;

/**
 * Lacks GDT's getErrorCode and getErrorMsg.
 */
public class AdError {
}
