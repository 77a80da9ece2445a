/*
 * Holds a sorted set of values for one parameter. Duplicate values collapse, and getValues returns
 * the live set rather than a copy.
 */
package app.params;

import java.util.TreeSet;

public class ParamValues {

  private TreeSet values;
  
  public ParamValues() {
    values = new TreeSet();
  }

  public ParamValues(String parameterValue) {
    values = new TreeSet();
    values.add(parameterValue);
  }

  public boolean isEmpty() {
    return values.isEmpty();
  }
  
  public TreeSet getValues() {
    return values;
  }
}
