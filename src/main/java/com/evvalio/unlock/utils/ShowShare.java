/*
 * Has no members. DialogManager passes it to callbacks only as null.
 */
package com.evvalio.unlock.utils;

public class ShowShare {
}
