// Stand-in for Play services measurement's flag supplier: fetch() reads one flag.
package flags;

public interface FlagSupplier {
    Object fetch();
}
