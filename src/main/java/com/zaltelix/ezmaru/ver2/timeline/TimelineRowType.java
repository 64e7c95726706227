/*
 * Row kinds of the timeline list, whose ordinals serve as adapter view types.
 */
package com.zaltelix.ezmaru.ver2.timeline;

public enum TimelineRowType {
    MEMO, CHAT, NOTE
}
