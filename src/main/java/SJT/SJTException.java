/*
 * Checked exception whose message puts a session-ID line before the given text.
 */
package SJT;

public class SJTException extends Exception
{
		SJTException(int MainSessionID, String Message)
		{
			super
			(
				new StringBuffer().	
					append("Exception for session ").
					append(MainSessionID).
					append("!\n").
					append(Message).toString()
			);											
		}
}
