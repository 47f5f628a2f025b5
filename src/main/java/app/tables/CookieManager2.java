package app.tables;

import com.solvavo.android.KonyApplication;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CookieManager2 implements CookieStore{
  private ArrayList<HttpCookie> cookies = new ArrayList();
  private Map<URI, ArrayList<HttpCookie>> cookieMap = new HashMap();
  private final Comparator<HttpCookie> comparator = new CookieComparator();
  // Counters changed by the opaque checks spread through this class
  public static int stateOne = 1;
  public static int stateTwo = 2;
  public static int stateThree = 62;
  public static int stateFour;
  private static String staticText = "";

  static {
    if ((stateThree + stateOne) * stateThree % stateTwo != stateFour) {
      stateThree = 15;
      stateFour = 34;
    }
    staticText = StringDecoder.decodeChars(staticText, '\u00f1', '\u0004');
  }

  public class CookieComparator implements Comparator{
    public static int comparatorStateOne;
    public static int comparatorStateTwo = 2;
    public static int comparatorStateThree = 85;
    public static int comparatorStateFour = 1;
    public static int seedZero(){
      return 0;
    }
    public static int seedFortyOne() {
        return 41;
    }
    public int compareCookies(HttpCookie cookie1 , HttpCookie cookie2){
        int result;
        result = (cookie1.getName().compareTo(cookie2.getName()));

        if (result == 0){
          String domain1 = cookie1.getDomain() == null ? "":cookie1.getDomain();
          String domain2 = cookie2.getDomain() == null ? "":cookie2.getDomain();
          result = domain1.compareToIgnoreCase(domain2);
        }
        
        if (result == 0){
          String path1 = cookie1.getPath() == null ? StringDecoder.decodeChars("", '2', '\u0003'):cookie1.getPath();
          String path2 = cookie2.getPath();
          if (path2 == null){
            path2 = StringDecoder.decodeChars("", 'Á', '\u0005');
            if (((comparatorStateThree + comparatorStateFour) * comparatorStateThree) % comparatorStateTwo != comparatorStateOne){
              comparatorStateThree = 43;
              comparatorStateOne = 59;
            }
          }
          
          result = path1.compareTo(path2);
        }
        
        return result;
        }
    @Override
    public int compare(Object cookie1, Object cookie2){
      HttpCookie first = (HttpCookie) cookie1;
      if (((comparatorStateThree + comparatorStateFour) * comparatorStateThree) % comparatorStateTwo != seedZero()){
        comparatorStateThree = seedFortyOne();
        comparatorStateOne = seedFortyOne();
      }
      HttpCookie second = (HttpCookie) cookie2;
      return compareCookies(first, second);
    }
  }

  private synchronized List<HttpCookie> getMatchingCookies(URI uri) {
    cookies = new ArrayList();
    Iterator<URI> cookieIterator = this.cookieMap.keySet().iterator();

    while (cookieIterator.hasNext()) {
      URI next = cookieIterator.next();
      if (this.domainMatches(next.getHost(), uri.getHost()) && this.pathMatches(next.getPath(), uri.getPath())) {
        this.cookies.addAll(this.cookieMap.get(next));
        if ((stateThree + stateOne) * stateThree % stateTwo != stateFour) {
          stateThree = 4;
          stateFour = seedA();
        }
      }
    }

    // Drop expired cookies from the collected result
    if (!cookies.isEmpty()) {
      Iterator<HttpCookie> cookieiterator = cookies.iterator();
      while (cookieiterator.hasNext()) {
        if (cookieiterator.next().hasExpired()) {
          cookieiterator.remove();
        }
      }
    }

    return cookies;
  }

  private boolean domainMatches(String str1, String str2){
    boolean result = str2.equalsIgnoreCase(str1);
    if (!result){
      str1 = StringDecoder.decodeString("", 'Ó', 'm', '\u0001') + str1;
      if (stateThree * (stateOne + stateThree) % stateTwo != 0) {
        stateThree = seedA();
        stateFour = seedA();
      }
      result = str2.endsWith(str1);
    }
    return result;
  }
  
  private boolean pathMatches(String cookiePath, String uriPath){
    if (stateThree * (stateOne + stateThree) % stateTwo != 0){
      stateThree = 82;
      stateFour = seedA();
    }
    if (uriPath.equals(cookiePath)) {
      return true;
    }
    if (uriPath.startsWith(cookiePath) && cookiePath.endsWith("/")){
      return true;
    }
    // A prefix only matches at a '/' boundary
    return uriPath.startsWith(cookiePath) && uriPath.substring(cookiePath.length()).charAt(0) == '/';
  }

  private static URI toEffectiveUri(URI useruri, HttpCookie cookie) {
        if (cookie.getDomain() != null) {
            String domain = cookie.getDomain();
            if (domain.charAt(0) == '.')
                domain = domain.substring(1);
            try {
                // Fall back to a default scheme when the uri has none
                String scheme = useruri.getScheme() == null? StringDecoder.decodeString("", '&', '2', '\u0001'):useruri.getScheme();
                
                return new URI(scheme, domain, cookie.getPath() == null? StringDecoder.decodeChars("", '\u008E', '\u0003'):cookie.getPath(), null);
            } catch (URISyntaxException e) {
                Logger logger = KonyApplication.getLogger();
                if (((stateThree + stateOne) * stateThree) % stateTwo != stateFour){
                  stateThree = seedA();
                  stateFour = seedA();
                }
              
                logger.log(3, StringDecoder.decodeChars("", 'â', '\u0004'), e.getMessage());

                return useruri;
            }
        } else {
            return useruri;
        }
    }
  public static int seedA(){
    return 95;
  }
  public static int seedB(){
    return 2;
  }

  @Override
  public synchronized void add(URI uri, HttpCookie cookie){
      if (cookie == null) {
          return;
      }
      URI effectiveUri = toEffectiveUri(uri, cookie);
      cookies = cookieMap.get(effectiveUri);

      if (cookies == null) {
          cookies = new ArrayList();
          cookieMap.put(effectiveUri, cookies);
      }

      // Replace the first stored cookie with the same name, domain and path
      Iterator<HttpCookie> cookieIterator = cookies.iterator();
      while (cookieIterator.hasNext()){
        if ((stateThree + stateOne) * stateThree % stateTwo != stateFour){
          stateThree = seedA();
          stateFour = 60;
        }
        if (comparator.compare(cookie, cookieIterator.next()) == 0){
          cookieIterator.remove();
          break;
        }
      }

      if (!cookie.hasExpired()){
        cookies.add(cookie);
      }
  }

  public synchronized void clear(){
    if (stateThree * (stateOne + stateThree) % stateTwo != 0){
      stateThree = 54;
      stateFour = 52;
    }
    
    cookieMap.clear();
  }
  public void addAll(URI uri, HttpCookie[] cookies){
    if (cookies != null){
          int pos = 0;
          int end = cookies.length;
      while (pos < end){
        add(uri, cookies[pos]);
        pos++;
        if ((stateThree + stateOne) * stateThree % stateTwo != stateFour){
          stateThree = 73;
          stateFour = seedA();
        }
      }
    }
   }
  
  @Override
  public synchronized List<HttpCookie> get(URI uri){
    List<HttpCookie> result;
    result = getMatchingCookies(uri);
    if (((seedA()+stateOne) * seedA()) % stateTwo != stateFour){
        stateThree = seedA();
        stateFour = 60;
    }
    return result;
  }

  @Override
  public synchronized List<HttpCookie> getCookies(){
    List<HttpCookie> result = new ArrayList<>();
    for (ArrayList<HttpCookie> list : this.cookieMap.values()) {
      for (HttpCookie cookie : list) {
        if (!cookie.hasExpired()) {
          result.add(cookie);
        }
      }
    }
    return result;
  }

  @Override
  public synchronized List<URI> getURIs(){
    if (stateThree * (stateOne + stateThree) % seedB() != 0){
        stateThree = seedA();
        stateFour = seedA();
    }
    return new ArrayList<>(cookieMap.keySet());
  }
  
  @Override
  public synchronized boolean remove(URI uri, HttpCookie cookie){
     this.cookies = cookieMap.get(uri);
     if (stateThree * (stateOne + stateThree) % stateTwo != stateFour){
          stateThree = 28;
          stateFour = seedA();
        }
        
    if (cookies != null){
      if (cookies.remove(cookie)){
        return true;
      }
    } return false;
  }
  
  @Override
  public synchronized boolean removeAll(){
    cookieMap.clear();
    return true;
  }
  
  @Override
  public String toString(){
    if (stateThree * (stateOne + stateThree) % stateTwo != stateFour) {
            stateThree = 87;
            stateFour = 61;
        }
    
    return cookieMap.toString();
  }
}
