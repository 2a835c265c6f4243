/*
 * Example caller: stacks two in-memory boards, which stand in for real IO boards, and drives a line
 * of the second board through the stacker.
 */
import java.util.ArrayList;
import java.util.List;

import pl.syledor.hass.ioconverter.IOConverter;
import pl.syledor.hass.ioconverter.InputLine;
import pl.syledor.hass.ioconverter.InputLineChangeListener;
import pl.syledor.hass.ioconverter.LineNotExists;
import pl.syledor.hass.ioconverter.OutputLine;
import pl.syledor.hass.ioconverter.stacker.IOConverterStacker;

public class StackerExample {

	public static void main(String[] args) {
		IOConverterStacker stacker = new IOConverterStacker();
		stacker.addConverter(new MemoryBoard(2));
		stacker.addConverter(new MemoryBoard(3));
		// The stacker's count covers both boards, so this prints 5 for boards of 2 and 3 lines.
		System.out.println("Lines: " + stacker.getLinesCount());

		stacker.getInputLine(3).addChangeListener(v -> System.out.println("Line 3 is now " + v));
		OutputLine out = stacker.getOutputLine(3);
		// hi() sets the line true and prints one message, and invert() then flips it to false and
		// prints a second.
		out.hi();
		out.invert();

		try {
			// Valid stacked numbers are 0 to 4 here, so 5 is the first one past the end and raises
			// LineNotExists instead of returning a line.
			stacker.getInputLine(5);
		} catch (LineNotExists e) {
			System.out.println(e.getMessage());
		}
	}

	static class MemoryBoard implements IOConverter {

		/**
		 * Indexed by the board's own line number; one Line object serves as both the input and the
		 * output view of that number.
		 */
		private final Line[] lines;

		MemoryBoard(int count) {
			lines = new Line[count];
			for (int i = 0; i < count; i++) {
				lines[i] = new Line();
			}
		}

		@Override
		public InputLine getInputLine(int lineNo) {
			// The same Line object is returned for both views, so a value written through
			// getOutputLine is read back and heard through getInputLine.
			return line(lineNo);
		}

		@Override
		public OutputLine getOutputLine(int lineNo) {
			return line(lineNo);
		}

		@Override
		public int getLinesCount() {
			return lines.length;
		}

		private Line line(int lineNo) {
			// Valid numbers run from 0 to count minus 1; negative numbers are rejected too.
			if (lineNo < 0 || lineNo >= lines.length) {
				throw new LineNotExists(lineNo);
			}
			return lines[lineNo];
		}
	}

	static class Line implements InputLine, OutputLine {

		private boolean value;
		/**
		 * Listeners are called in the order they were added, and each added listener stays
		 * registered.
		 */
		private final List<InputLineChangeListener> listeners = new ArrayList<>();

		@Override
		public boolean get() {
			return value;
		}

		@Override
		public void addChangeListener(InputLineChangeListener listener) {
			listeners.add(listener);
		}

		@Override
		public void hi() {
			set(true);
		}

		@Override
		public void lo() {
			set(false);
		}

		@Override
		public void invert() {
			set(!value);
		}

		/**
		 * Every call notifies all listeners, even when the value does not change, so calling hi()
		 * twice reports true twice.
		 */
		private void set(boolean newValue) {
			value = newValue;
			for (InputLineChangeListener listener : listeners) {
				listener.invoke(newValue);
			}
		}
	}

}
