package com.zaltelix.ezmaru.ver2.activities;

/**
 * 공지사항 (More tab's notice row).
 * The notices are the company board of NoticeNewActivity, which is built to start without extras
 * (the board page then picks the board itself), so this screen is that board.
 */
public class NoticeActivity extends NoticeNewActivity {
}
