/*
 * Builds a query string from named parameters, which a sorted map keeps with a ParamValues set for
 * each name.
 */
package app.params;

import app.encoding.PercentEncoder;

import java.util.Iterator;
import java.util.TreeMap;

public class QueryParams {
  
  private TreeMap params;
  
  public QueryParams() {
    params = new TreeMap();
  }

  /**
   * Names come out sorted and unencoded, and values come out sorted and percent-encoded, with one
   * name=value pair per value. A null or empty set yields name= on its own. For example, a→{2,1}
   * and b→empty give a=enc(1)&a=enc(2)&b=.
   */
  public String buildQuery() {    
    String result = null;
    
    if (params.size() == 0) {
      result = "";
    } else {
      StringBuffer buffer = new StringBuffer();
      
      int paramCount = params.size();
      int paramIndex = 0;
      
      for (Iterator nameIt = params.keySet().iterator(); nameIt.hasNext();) {
        String paramName = (String) nameIt.next();
        ParamValues paramValues = (ParamValues) params.get(paramName);
        if (paramValues == null) {
          buffer.append(paramName + "=");
        } else if (paramValues.isEmpty()) {
          buffer.append(paramName + "=");
        } else {
          for (Iterator valueIt = paramValues.getValues().iterator(); valueIt.hasNext();) {
            String value = (String) valueIt.next();
            buffer.append(paramName + "=" + PercentEncoder.encode(value));
            if (valueIt.hasNext()) {
              buffer.append("&");
            }
          }
        }
        // The & between names is skipped after the last name, so the result never ends in a
        // separator.
        if (paramIndex != paramCount - 1) {
          buffer.append("&");
        }
        paramIndex++;
      }
      
      result = buffer.toString();
    }
    
    return result;
  }
  
  public void addParam(String paramName, ParamValues paramValues) {
    // The first set registered for a name wins; later calls with the same name are ignored, not
    // merged.
    if (!params.containsKey(paramName)) {
      params.put(paramName, paramValues);
    }
  }
}
