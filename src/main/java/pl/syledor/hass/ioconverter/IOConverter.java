/*
 * Exposes numbered binary lines obtainable as inputs or outputs, plus a count of lines.
 */
package pl.syledor.hass.ioconverter;

public interface IOConverter {

	public InputLine getInputLine(int lineNo)
			throws LineNotExists, RequestedLineModeNotAvailable;

	public OutputLine getOutputLine(int lineNo)
			throws LineNotExists, RequestedLineModeNotAvailable;

	public int getLinesCount();

}
