/*
 * Callback that receives the new boolean value of an input line.
 */
package pl.syledor.hass.ioconverter;

public interface InputLineChangeListener {

	void invoke(boolean newValue);

}
