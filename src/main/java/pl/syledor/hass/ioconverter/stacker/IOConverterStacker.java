/*
 * Joins several converters into one converter whose lines are numbered consecutively across all of
 * them. addConverter appends each converter's lines after those already registered, recording for
 * each global number the owning converter and its local number; getInputLine and getOutputLine
 * look up that pair and delegate to the owner. Every access to the mapping happens while holding
 * the monitor of stackedConverters.
 */
package pl.syledor.hass.ioconverter.stacker;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.syledor.hass.ioconverter.IOConverter;
import pl.syledor.hass.ioconverter.InputLine;
import pl.syledor.hass.ioconverter.LineNotExists;
import pl.syledor.hass.ioconverter.OutputLine;
import pl.syledor.hass.ioconverter.RequestedLineModeNotAvailable;

public class IOConverterStacker implements IOConverter {

	// Also serves as the lock guarding the line mapping
	private List<IOConverter> stackedConverters;
	// Maps a stacker-wide line number to the line of the underlying converter
	private Map<Integer, LineInConverter> linesOfConvertes;

	public IOConverterStacker() {
		stackedConverters = new LinkedList<>();
		linesOfConvertes = new TreeMap<>();
	}

	@Override
	public InputLine getInputLine(int lineNo)
			throws LineNotExists, RequestedLineModeNotAvailable {
		synchronized (stackedConverters) {
			LineInConverter lic = linesOfConvertes.get(lineNo);
			if (lic == null) {
				throw new LineNotExists(lineNo);
			}
			// Exceptions thrown by the owning converter pass through unchanged.
			return lic.getConverter().getInputLine(lic.getLineNo());
		}
	}

	@Override
	public OutputLine getOutputLine(int lineNo) throws LineNotExists, RequestedLineModeNotAvailable {
		synchronized (stackedConverters) {
			LineInConverter lic = linesOfConvertes.get(lineNo);
			if (lic == null) {
				throw new LineNotExists(lineNo);
			}
			return lic.getConverter().getOutputLine(lic.getLineNo());
		}
	}

	@Override
	public int getLinesCount() {
		synchronized (stackedConverters) {
			return linesOfConvertes.size();
		}
	}
	
	public void addConverter(IOConverter converter) {
		synchronized (stackedConverters) {
			int linesCnt = getLinesCount();
			for(int i=0; i<converter.getLinesCount(); i++) {
				linesOfConvertes.put(linesCnt+i, new LineInConverter(i, converter));
			}
		}
	}
	
	private static class LineInConverter {
		
		private int lineNo;
		private IOConverter converter;
		
		public LineInConverter(int lineNo, IOConverter converter) {
			this.lineNo = lineNo;
			this.converter = converter;
		}

		public int getLineNo() {
			return lineNo;
		}

		public IOConverter getConverter() {
			return converter;
		}

	}

}
