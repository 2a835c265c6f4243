/*
 * Tests of IOConverterStacker: line numbering across converters, delegation of input and output
 * lines to the owning converter, and the errors it raises or passes through.
 */
package pl.syledor.hass.ioconverter.stacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pl.syledor.hass.ioconverter.IOConverter;
import pl.syledor.hass.ioconverter.InputLine;
import pl.syledor.hass.ioconverter.InputLineChangeListener;
import pl.syledor.hass.ioconverter.LineNotExists;
import pl.syledor.hass.ioconverter.OutputLine;
import pl.syledor.hass.ioconverter.RequestedLineModeNotAvailable;

public class IOConverterStackerTest {

	/**
	 * JUnit 4 creates a new test instance for each test method, so each test starts with an empty
	 * stacker and fresh converters.
	 */
	private final IOConverterStacker stacker = new IOConverterStacker();
	private final TestConverter first = new TestConverter(2);
	private final TestConverter second = new TestConverter(3);

	private void stackBoth() {
		stacker.addConverter(first);
		stacker.addConverter(second);
	}

	@Test
	public void numbersLinesConsecutivelyAcrossConverters() {
		assertEquals(0, stacker.getLinesCount());
		stackBoth();
		assertEquals(5, stacker.getLinesCount());
		// assertSame checks that the stacker returns the converter's own line object rather than a
		// wrapper.
		assertSame(first.lines[1], stacker.getInputLine(1));
		assertSame(second.lines[0], stacker.getInputLine(2));
	}

	@Test
	public void inputLineReadsAndHearsTheOwner() {
		stackBoth();
		List<Boolean> heard = new ArrayList<>();
		InputLine in = stacker.getInputLine(4);
		in.addChangeListener(heard::add);
		// The owning line is driven directly, not through the stacker, to show that a listener
		// added through the stacker hears changes from any source.
		second.lines[2].hi();
		assertTrue(in.get());
		assertEquals(1, heard.size());
		assertTrue(heard.get(0));
	}

	@Test
	public void outputLineDrivesTheOwner() {
		stackBoth();
		// Stacked 3 maps to second.lines[1].
		OutputLine out = stacker.getOutputLine(3);
		out.hi();
		assertTrue(second.lines[1].value);
		out.lo();
		assertFalse(second.lines[1].value);
		out.invert();
		assertTrue(second.lines[1].value);
	}

	@Test
	public void reportsMissingLinesAndPassesOwnerErrorsOn() {
		stackBoth();
		try {
			// TestConverter does no range check of its own, so this LineNotExists and its message
			// come from the stacker.
			stacker.getOutputLine(5);
			fail();
		} catch (LineNotExists e) {
			assertEquals("Line with no=5 does not exist", e.getMessage());
		}
		// Once refusal is set, second throws it for every input request, and assertSame confirms
		// that the stacker passes the same exception instance on unchanged.
		second.refusal = new RequestedLineModeNotAvailable(0, "output only");
		try {
			stacker.getInputLine(2);
			fail();
		} catch (RequestedLineModeNotAvailable e) {
			assertSame(second.refusal, e);
		}
	}

	private static class TestConverter implements IOConverter {

		private final TestLine[] lines;
		/**
		 * When set, getInputLine throws this instead of returning a line, while getOutputLine
		 * ignores it.
		 */
		private RequestedLineModeNotAvailable refusal;

		TestConverter(int count) {
			lines = new TestLine[count];
			for (int i = 0; i < count; i++) {
				lines[i] = new TestLine();
			}
		}

		@Override
		public InputLine getInputLine(int lineNo) {
			if (refusal != null) {
				throw refusal;
			}
			return lines[lineNo];
		}

		@Override
		public OutputLine getOutputLine(int lineNo) {
			return lines[lineNo];
		}

		@Override
		public int getLinesCount() {
			return lines.length;
		}
	}

	private static class TestLine implements InputLine, OutputLine {

		private boolean value;
		/**
		 * Holds just one listener, and adding another replaces it.
		 */
		private InputLineChangeListener listener;

		@Override
		public boolean get() {
			return value;
		}

		@Override
		public void addChangeListener(InputLineChangeListener listener) {
			this.listener = listener;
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

		private void set(boolean newValue) {
			value = newValue;
			// Only one listener is notified, and only when one has been added.
			if (listener != null) {
				listener.invoke(newValue);
			}
		}
	}

}
