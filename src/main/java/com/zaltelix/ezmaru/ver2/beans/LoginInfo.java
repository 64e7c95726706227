package com.zaltelix.ezmaru.ver2.beans;

import lombok.Data;

/**
 * Login Info JSON Format
 * {
 * "DETAIL": "STRING",
 * "USER_INFO": { ... },
 * "CHECK_FAIL_COUNT": "STRING",
 * "OVER_MAX_COUNT": "STRING",
 * "OVER_NOW_COUNT": "STRING"
 * }
 */
  
@Data
public class LoginInfo {
  
 private String DETAIL;
 private UserInfo USER_INFO;
 private String CHECK_FAIL_COUNT;
 private String OVER_MAX_COUNT;
 private String OVER_NOW_COUNT;
}
