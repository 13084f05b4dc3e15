package com.prisalix.sortit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Search state. _stacks[s][k] holds the value at slot k from the bottom of stack s, and 0 means
 * empty. _fromindex and _toindex give the move that produced this node, and _depth counts the
 * moves from the root.
 */
public class solvernode extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.prisalix.sortit.solvernode");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", solvernode.class).invoke(this, new Object[] {null});
		}
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
public int _fromindex = 0;
public int _toindex = 0;
public int[][] _stacks = null;
public solvernode _parent = null;
public List _children = null;
public String _statekey = "";
public int _depth = 0;
public int[] _stackheights = null;
public int _stackcount = 0;
public int _stackcapacity = 0;
public main _main = null;
public packages _packages = null;
public levels _levels = null;
public game _game = null;
public starter _starter = null;
public g _g = null;
public shop _shop = null;
public httputils2service _httputils2service = null;

public String  _class_globals() throws Exception{
_fromindex = (int) (0);
_toindex = (int) (0);
_stacks = new int[(int) (0)][];
{
int d0 = _stacks.length;
int d1 = (int) (0);
for (int i0 = 0;i0 < d0;i0++) {
_stacks[i0] = new int[d1];
}
}
;
// Uninitialized placeholder that ends the parent walks: _logpath stops at the root, whose _parent
// fails IsInitialized, and _isnewstate just after comparing the root.
_parent = new solvernode();
_children = new List();
_statekey = "";
_depth = (int) (0);
_stackheights = new int[(int) (0)];
_stackcount = (int) (0);
_stackcapacity = (int) (0);
return "";
}
/**
 * Depth-first search that tries every move from stack i to stack j and recurses into each new
 * unsolved child. The shortest solved node is kept in _g._solver.
 */
public String  _create_childs() throws Exception{
int _i = 0;
int _j = 0;
int _moval = 0;
solvernode _it = null;
_i = 0;
_j = 0;
_moval = 0;
// Children from an earlier call are discarded.
_children.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_stackcount-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
{
final int step7 = 1;
final int limit7 = (int) (_stackcount-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
// the search was stopped from the solver form
if (_g._stopsearch /*boolean*/ ) { 
// Each caller up the recursion also sees the flag at its next step and returns.
return "";};
// let the game redraw about once per second
if (__c.DateTime.getNow()>_g._nextredraw /*long*/ ) { 
_g._nextredraw /*long*/  = (long) (__c.DateTime.getNow()+1000);
__c.CallSubNew(ba,game.getObject(),"Solver_Redraw");
__c.DoEvents();
 };
if (_i==_j) { 
if (true) continue;};
// do not undo the move that led to this node
if (_i==_toindex && _j==_fromindex) { 
if (true) continue;};
_moval = _getmovevalue(_i,_j);
if (_moval>0) { 
_it = new solvernode();
_it._initialize /*String*/ (ba,_stackcount,_stackcapacity);
_it._fromindex /*int*/  = _i;
_it._toindex /*int*/  = _j;
_it._depth /*int*/  = (int) (_depth+1);
_it._parent /*solvernode*/  = this;
{
final int step20 = 1;
final int limit20 = (int) (_stackcount-1);
int _ii = (int) (0) ;
for (;_ii <= limit20 ;_ii = _ii + step20 ) {
{
final int step21 = 1;
final int limit21 = (int) (_stackcapacity-1);
int _jj = (int) (0) ;
for (;_jj <= limit21 ;_jj = _jj + step21 ) {
_it._stacks /*int[][]*/ [_ii][_jj] = _stacks[_ii][_jj];
 }
};
_it._stackheights /*int[]*/ [_ii] = _stackheights[_ii];
 }
};
// Applies the move to the copy: the top of stack i is cleared to 0, and its value goes to the
// first free slot of stack j.
_it._stacks /*int[][]*/ [_i][(int) (_stackheights[_i]-1)] = (int) (0);
_it._stacks /*int[][]*/ [_j][_stackheights[_j]] = _moval;
_it._stackheights /*int[]*/ [_i] = (int) (_stackheights[_i]-1);
_it._stackheights /*int[]*/ [_j] = (int) (_stackheights[_j]+1);
// Every candidate path is logged, including ones rejected below.
_logpath(_it);
if (_isnewstate(_it)) { 
// A solved child is added even when it is not shorter, and it is never expanded.
_children.Add((Object)(_it));
if (_it._issolved /*boolean*/ ()) { 
__c.LogImpl("29240610","okkkkkkkkkkk",0);
// keep only a shorter answer than the one found so far
if (_g._solver /*solvernode*/ !=null) { 
if (_it._depth /*int*/ >=_g._solver /*solvernode*/ ._depth /*int*/ ) { 
if (true) continue;};};
_g._solver /*solvernode*/  = _it;
__c.LogImpl("29240613","new answer "+BA.NumberToString(_it._depth /*int*/ ),0);
 }else {
// a deeper branch cannot beat the answer found so far
if (_g._solver /*solvernode*/ !=null) { 
// Example: with a 7-move answer, a child at depth 6 can only lead to answers of 7 or more moves,
// so it is not expanded.
if (_it._depth /*int*/ >=_g._solver /*solvernode*/ ._depth /*int*/ -1) { 
if (true) continue;};};
_it._create_childs /*String*/ ();
 };
 };
 };
 }
};
 }
};
return "";
}
public String  _initialize(BA _ba,int _stackcount,int _stackcapacity) throws Exception{
innerInitialize(_ba);
this._stackcount = _stackcount;
this._stackcapacity = _stackcapacity;
// Stacks and heights start zero-filled, so all stacks are empty.
_stacks = new int[_stackcount][];
{
int d0 = _stacks.length;
int d1 = _stackcapacity;
for (int i0 = 0;i0 < d0;i0++) {
_stacks[i0] = new int[d1];
}
}
;
_stackheights = new int[_stackcount];
return "";
}
public boolean  _issolved() throws Exception{
boolean _status = false;
int _i = 0;
int _j = 0;
_status = __c.False;
_i = 0;
_j = 0;
// every stack must be empty or full of a single color
{
final int step3 = 1;
final int limit3 = (int) (_stackcount-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// With capacity 1 the inner loop does not run. An empty stack passes only while its slots are 0,
// as moves leave them.
if (__c.Not((_stackheights[_i]==0) || (_stackheights[_i]==_stackcapacity))) { 
return _status;
 };
{
final int step8 = 1;
final int limit8 = (int) (_stackcapacity-1);
_j = (int) (1) ;
for (;_j <= limit8 ;_j = _j + step8 ) {
if (_stacks[_i][_j]!=_stacks[_i][(int) (0)]) { 
return _status;};
 }
};
 }
};
_status = __c.True;
return _status;
}
/**
 * Returns the value moved from the top of stack i onto stack j, or 0 when the move is not allowed,
 * so stored values must be above 0.
 */
public int  _getmovevalue(int _i,int _j) throws Exception{
int _moval = 0;
int _fromheight = 0;
int _toheight = 0;
int _topval = 0;
boolean _allowed = false;
_moval = 0;
_fromheight = _stackheights[_i];
_toheight = _stackheights[_j];
// nothing to take from stack i or no room on stack j
if ((_fromheight==0) || (_toheight==_stackcapacity)) { 
return (int) (0);};
_topval = 0;
if (_toheight>0) { 
_topval = _stacks[_j][(int) (_toheight-1)];};
// the top of stack j must match or stack j must be empty
if ((_stacks[_i][(int) (_fromheight-1)]!=_topval) && (_topval>0)) { 
return (int) (0);};
// a stack holding only one color is not poured into an empty stack
switch (_fromheight) {
case 1: {
_allowed = _toheight!=0;
 break; }
case 2: {
_allowed = _toheight!=0 || (_stacks[_i][(int) (0)]!=_stacks[_i][(int) (1)]);
 break; }
case 3: {
_allowed = _toheight!=0 || (_stacks[_i][(int) (0)]!=_stacks[_i][(int) (1)]) || (_stacks[_i][(int) (0)]!=_stacks[_i][(int) (2)]);
 break; }
// Four items on stack i: if the top two differ, the move is allowed. If the top three are equal,
// it is allowed only when the bottom differs and stack j holds neither 2 nor 3. Otherwise it is
// refused when stack j holds 3.
case 4: {
if (_stacks[_i][(int) (3)]!=_stacks[_i][(int) (2)]) { 
_allowed = true;}
else if (_stacks[_i][(int) (2)]==_stacks[_i][(int) (1)]) { 
_allowed = (_stacks[_i][(int) (1)]!=_stacks[_i][(int) (0)]) && (_toheight!=3) && (_toheight!=2);}
else { 
_allowed = _toheight!=3;};
 break; }
// Heights above 4 are not restricted.
default: {
_allowed = true;
 break; }
}
;
if (_allowed) { 
_moval = _stacks[_i][(int) (_fromheight-1)];};
return _moval;
}
public boolean  _isnewstate(solvernode _it) throws Exception{
String _skey = "";
int _j = 0;
solvernode _chc = null;
int _i1 = 0;
_skey = "";
_j = 0;
_i1 = 0;
// key of the state: one character per slot of every non-empty stack
{
final int step5 = 1;
final int limit5 = (int) (_stackcount-1);
_i1 = (int) (0) ;
for (;_i1 <= limit5 ;_i1 = _i1 + step5 ) {
if (_it._stackheights /*int[]*/ [_i1]>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_stackcapacity-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
// Each slot adds Chr(64 + value), and free slots add Chr(64). With capacity 4, a stack [2,1] gives
// "BA@@". Empty stacks are skipped, so states that differ only in which stacks are empty get the
// same key.
_skey = _skey+BA.ObjectToString(__c.Chr((int) (64+(_j<_it._stackheights /*int[]*/ [_i1] ? _it._stacks /*int[][]*/ [_i1][_j] : 0))));
 }
};
 };
 }
};
_it._statekey /*String*/  = _skey;
// an ancestor with the same key means the move leads back to a visited state
_chc = _it._parent /*solvernode*/ ;
while (_chc.IsInitialized()){
if ((_chc._statekey /*String*/ ).equals(_skey)) { 
return __c.False;};
_chc = _chc._parent /*solvernode*/ ;
 }
;
return __c.True;
}
public String  _logpath(solvernode _it) throws Exception{
String _s = "";
solvernode _chc = null;
_s = "";
_chc = _it;
while (_chc._parent /*solvernode*/ .IsInitialized()){
// Builds "from,to , " pairs from the root down. The moves 0 to 2 and then 1 to 0 give "0,2 , 1,0 ,
// ".
_s = BA.NumberToString(_chc._fromindex /*int*/ )+","+BA.NumberToString(_chc._toindex /*int*/ )+" , "+_s;
_chc = _chc._parent /*solvernode*/ ;
 }
;
__c.LogImpl("29502726",_s,0);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No sub is dispatched here; SubNotFound leaves the call to the framework.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
