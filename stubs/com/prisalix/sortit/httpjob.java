package com.prisalix.sortit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the HTTP library's HttpJob class module: one request, whose result reaches the
 * target's JobDone sub on the main thread.
 */
public class httpjob extends B4AClass.ImplB4AClass {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _response = "";
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * A GET request, or a POST of _postdata when it is not empty.
 */
public String  _sendrequest(String _link,String _postdata) throws Exception{
httputils2service._submitjob(this,_link,_postdata);
return "";
}
public String  _getstring() throws Exception{
return _response;
}
public String  _release() throws Exception{
_response = "";
return "";
}
}
