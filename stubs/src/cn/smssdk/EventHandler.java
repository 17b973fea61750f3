/*
 * Stand-in for the Mob SMS-verification event callback (the service cannot be had): see SMSSDK.
 */
package cn.smssdk;

public class EventHandler {

    /** Result of an event: result is SMSSDK.RESULT_COMPLETE or RESULT_ERROR, data as the event gives. */
    public void afterEvent(int event, int result, Object data) {
    }
}
