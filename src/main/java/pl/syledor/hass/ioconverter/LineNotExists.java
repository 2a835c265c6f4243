/*
 * Unchecked error raised when a requested line number has no line.
 */
package pl.syledor.hass.ioconverter;

public class LineNotExists extends RuntimeException {

	private static final long serialVersionUID = 4050723306772583497L;

	public LineNotExists(int lineNo) {
		super("Line with no=" + lineNo + " does not exist");
	}

}
