// Stand-in for a library value supplier: fetch() gives its value.
package values;

public interface ValueSupplier {
    Object fetch();
}
