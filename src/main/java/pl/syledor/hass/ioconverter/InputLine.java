/*
 * A readable boolean line that accepts listeners for value changes.
 */
package pl.syledor.hass.ioconverter;

public interface InputLine {

	boolean get();

	void addChangeListener(InputLineChangeListener listener);

}
