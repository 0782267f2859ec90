/*
 * Formats an int zero-padded to at least two digits in the default locale, reusing one
 * StringBuilder, Formatter and argument array. Each call rereads the locale's zero digit and
 * rebuilds the Formatter if it changed, so a switch to a locale with other digits takes effect.
 * Example: 7 gives "07" and 123 gives "123". Calls share the buffer, so they must not overlap.
 */
package app.camera;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public final class TwoDigitFormatter implements NameResolver {

    public final StringBuilder bufferInstance = new StringBuilder();

    public Formatter formatterInstance;
    public char zeroDigitCache;

    public final Object[] formatArguments = new Object[1];
    public TwoDigitFormatter() {
        Locale current = Locale.getDefault();
        formatterInstance  = new Formatter(bufferInstance, current);
        zeroDigitCache= new DecimalFormatSymbols(current).getZeroDigit();
    }

    @Override
    public String nameFor(int number) {

        Locale locale = Locale.getDefault();

        char currentZeroDigit= new DecimalFormatSymbols(locale).getZeroDigit();

        if (this.zeroDigitCache!=currentZeroDigit) {
            this.formatterInstance  = new Formatter(bufferInstance, locale);
            this.zeroDigitCache = new DecimalFormatSymbols(locale).getZeroDigit();
        }

        formatArguments[0] = number;
        // Clears the shared buffer first, because the Formatter appends to it and toString returns
        // the whole buffer.
        bufferInstance.delete(0, bufferInstance.length());
        formatterInstance.format("%02d", formatArguments);
        return formatterInstance.toString();
    }
}
