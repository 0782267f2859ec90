// Stand-in for javax.inject.Provider as the data-transport code uses it.
package inject;

public interface Provider {
    Object get();
}
