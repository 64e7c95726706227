/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

public class TempMainFriendsListFragment {
}
