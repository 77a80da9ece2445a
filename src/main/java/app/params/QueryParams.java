package app.params;

import app.encoding.PercentEncoder;

import java.util.Iterator;
import java.util.TreeMap;

public class QueryParams {
  
  /**
   * The TreeMap keeps names in sorted order, so buildQuery always emits parameters sorted by name,
   * whatever order they were added in.
   */
  private TreeMap params;
  
  public QueryParams() {
    params = new TreeMap();
  }

  public String buildQuery() {    
    String result = null;
    
    if (params.size() == 0) {
      result = "";
    } else {
      StringBuffer buffer = new StringBuffer();
      
      int totalServerCount = params.size();
      int currServerIndex  = 0;
      
      for (Iterator serverIt = params.keySet().iterator(); serverIt.hasNext();) {
        String paramName = (String) serverIt.next();
        ParamValues paramValues = (ParamValues) params.get(paramName);
        if (paramValues == null) {
          buffer.append(paramName + "=");
        } else if (paramValues.isEmpty()) {
          buffer.append(paramName + "=");
        } else {
          for (Iterator serverValueIt = paramValues.getValues().iterator(); serverValueIt.hasNext();) {
            String serverValue = (String) serverValueIt.next();
            // Only values are percent-encoded. Names are appended exactly as given.
            buffer.append(paramName + "=" + PercentEncoder.encode(serverValue));
            if (serverValueIt.hasNext()) {
              buffer.append("&");
            }
          }
        }
        // The "&" goes between names but never after the last one. A null or empty value still
        // emits "name=" so the name is kept.
        if (currServerIndex != totalServerCount - 1) {
          buffer.append("&");
        }
        currServerIndex++;
      }
      
      result = buffer.toString();
    }
    
    return result;
  }
  
  /**
   * The first value registered for a name wins. A later call with the same name is ignored rather
   * than merged.
   */
  public void addParam(String paramName, ParamValues paramValues) {
    if (!params.containsKey(paramName)) {
      params.put(paramName, paramValues);
    }
  }
}
