/*
 * Event with no fields; its type alone is the signal it carries.
 */
package com.calnotec.esports.event;

public class RefreshMatchDetailsEvent {
}
