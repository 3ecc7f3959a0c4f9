/*
 * Has no fields or methods; only its type carries meaning to receivers.
 */
package com.calnotec.esports.event;

public class GetMatchDetailsEvent {
}
