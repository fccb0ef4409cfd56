// Stand-in for the 7moor customer-service SDK (com.m7.imkfsdk.chat.model.LogisticsTrace), which no
// registry here serves.
package com.m7.imkfsdk.chat.model;

/**
 * One step of a shipment's progress: when it happened and what happened.
 */
public class LogisticsTrace {

    private final String time;
    private final String content;

    public LogisticsTrace(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
