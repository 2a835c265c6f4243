/*
 * Unchecked error for an existing line unusable in the requested mode; its message includes the
 * number and reason.
 */
package pl.syledor.hass.ioconverter;

public class RequestedLineModeNotAvailable extends RuntimeException {

	private static final long serialVersionUID = -2015035583140317237L;

	public RequestedLineModeNotAvailable(int lineNo, String reason) {
		super("Selected line with no=" + lineNo + " is not available in requested"
				+ " mode. Reason: " + reason);
	}

}
