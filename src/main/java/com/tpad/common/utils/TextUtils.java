/*
 * Declares no members and adds nothing beyond Object.
 */
package com.tpad.common.utils;

public class TextUtils {
}
