// Stand-in for Play services measurement's app info parcel.
package c2;

public final class i4_2 {
}
