/*
 * A readable boolean line that can be set high, low, or toggled.
 */
package pl.syledor.hass.ioconverter;

public interface OutputLine {

	boolean get();

	void hi();

	void lo();

	void invert();

}
