package com.nordelio.games.common.res;

/**
 * The answer of the SMS billing service: SENT or FAILED once it answered, IDLE otherwise. The
 * activity sets it from the answer and back to IDLE once the answer's dialog is shown.
 */
public class SMSConst {
	public static final int SMS_IDLE = -1;
	public static final int SMS_SENT = 0;
	public static final int SMS_FAILED = 1;

	public static int SMS_STATUS = SMS_IDLE;
}
