/*
 * Abstract class with an empty body: it adds no members.
 */
package espn.caliente.com.calienteespn;

public abstract class MarkerBaseOne {
}
