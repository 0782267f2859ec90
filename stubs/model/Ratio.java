// Stands in for the muxer fork's model.Ratio: org.jcodec's Rational under the fork's name.
package model;

import org.jcodec.common.model.Rational;

public final class Ratio extends Rational {

    public Ratio(int num, int den) {
        super(num, den);
    }
}
