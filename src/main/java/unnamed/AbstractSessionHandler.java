/*
 * A public no-argument constructor is the only thing this abstract class adds to Parameters.
 */
package unnamed;

public abstract class AbstractSessionHandler extends Parameters {

    public AbstractSessionHandler(){
    }
}
