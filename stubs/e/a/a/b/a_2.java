// Stand-in for the particle library behind these names, which the registry does not serve.
// The burst's listener: the burst view keeps it and calls nothing on it.
package e.a.a.b;

public interface a_2 {
}
