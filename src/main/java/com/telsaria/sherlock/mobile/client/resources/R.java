package com.telsaria.sherlock.mobile.client.resources;

public final class R
{

	/**
	 * Drawable resources
	 */
	public static final class drawable
	{

		public static int ad = 0x7f080092;
		public static int ae = 0x7f080093;
		public static int af = 0x7f080094;
		public static int ag = 0x7f080095;
		public static int ai = 0x7f080096;
		public static int al = 0x7f080097;
		public static int am = 0x7f080098;
		public static int ao = 0x7f0800ae;
		public static int ar = 0x7f0800af;
		public static int as = 0x7f0800b0;
		public static int at = 0x7f0800b1;
		public static int au = 0x7f0800b2;
		public static int aw = 0x7f0800b5;
		public static int ax = 0x7f0800b6;
		public static int az = 0x7f0800b7;
		public static int ba = 0x7f0800b8;
		public static int bb = 0x7f0800b9;
		public static int bd = 0x7f0800ba;
		public static int be = 0x7f0800bb;
		public static int bf = 0x7f0800bd;
		public static int bg = 0x7f0800be;
		public static int bh = 0x7f0800c0;
		public static int bi = 0x7f0800c1;
		public static int bj = 0x7f0800c2;
		public static int bl = 0x7f0800c3;
		public static int bm = 0x7f0800c4;

        public static int dominican = 0x7f08013b;

		public static int bn = 0x7f0800c5;
		public static int bo = 0x7f0800c6;
		public static int br = 0x7f0800c7;
		public static int bs = 0x7f0800c8;
		public static int bt = 0x7f0800c9;
		public static int bw = 0x7f0800d3;
		public static int by = 0x7f0800d4;
		public static int bz = 0x7f0800d5;
		public static int ca = 0x7f0800d6;
		public static int cc = 0x7f0800d7;
		public static int cd = 0x7f0800d8;
		public static int cf = 0x7f0800d9;
		public static int cg = 0x7f0800da;
		public static int ch = 0x7f0800db;
		public static int ci = 0x7f0800dc;
		public static int ck = 0x7f0800dd;
		public static int cl = 0x7f0800de;
		public static int cm = 0x7f0800df;
		public static int cn = 0x7f0800e0;
		public static int co = 0x7f0800e1;
		public static int cr = 0x7f080110;
		public static int cu = 0x7f080111;
		public static int cv = 0x7f080115;
		public static int cw = 0x7f080116;
		public static int cx = 0x7f080117;
		public static int cy = 0x7f080118;
		public static int cz = 0x7f080119;
		public static int de = 0x7f08011a;
		public static int dj = 0x7f080138;
		public static int dk = 0x7f080139;
		public static int dm = 0x7f08013a;
		public static int dz = 0x7f08013f;
		public static int ec = 0x7f080140;
		public static int ee = 0x7f080141;
		public static int eg = 0x7f080142;
		public static int eh = 0x7f080143;
		public static int er = 0x7f080145;
		public static int es = 0x7f080146;
		public static int et = 0x7f080147;
		public static int fi = 0x7f080148;
		public static int fj = 0x7f08014a;
		public static int fk = 0x7f08014b;
		public static int fm = 0x7f08014c;
		public static int fo = 0x7f08014d;
		public static int fr = 0x7f08014e;
		public static int ga = 0x7f08014f;
		public static int gb = 0x7f080150;
		public static int gd = 0x7f080151;
		public static int ge = 0x7f080152;
		public static int gf = 0x7f080153;
		public static int gg = 0x7f080154;
		public static int gh = 0x7f080155;
		public static int gi = 0x7f080156;
		public static int gl = 0x7f080157;
		public static int gm = 0x7f080158;
		public static int gn = 0x7f080159;
		public static int gq = 0x7f08015e;
		public static int gr = 0x7f08015f;
		public static int gt = 0x7f080160;
		public static int gu = 0x7f080161;
		public static int gw = 0x7f080162;
		public static int hk = 0x7f080165;
		public static int hn = 0x7f080166;
		public static int hr = 0x7f080167;
		public static int ht = 0x7f080168;
		public static int hu = 0x7f080169;
		public static int id = 0x7f0802c9;
		public static int ie = 0x7f0802ca;
		public static int il = 0x7f0802cb;
		public static int im = 0x7f0802cc;
		public static int in = 0x7f0802cd;
		public static int io = 0x7f0802cf;
		public static int iq = 0x7f0802d0;
		public static int ir = 0x7f0802d1;
		public static int is = 0x7f0802d2;
		public static int it = 0x7f0802d3;
		public static int je = 0x7f0802d4;
		public static int jm = 0x7f0802d5;
		public static int jo = 0x7f0802d6;
		public static int jp = 0x7f0802d8;
		public static int ke = 0x7f0802d9;
		public static int kg = 0x7f0802da;
		public static int kh = 0x7f0802db;
		public static int ki = 0x7f0802dc;
		public static int km = 0x7f0802dd;
		public static int kn = 0x7f0802de;
		public static int kp = 0x7f0802df;
		public static int kr = 0x7f0802e0;
		public static int kw = 0x7f0802e1;
		public static int ky = 0x7f0802e2;
		public static int kz = 0x7f0802e3;
		public static int la = 0x7f0802e4;
		public static int lb = 0x7f0802e5;
		public static int lc = 0x7f0802e6;
		public static int li = 0x7f0802e7;
		public static int lk = 0x7f0802e8;
		public static int lr = 0x7f0802ea;
		public static int ls = 0x7f0802eb;
		public static int lt = 0x7f0802ec;
		public static int lu = 0x7f0802ed;
		public static int lv = 0x7f0802ee;
		public static int ly = 0x7f0802ef;
		public static int ma = 0x7f0802fc;
		public static int mc = 0x7f080308;
		public static int md = 0x7f080309;
		public static int me = 0x7f08030a;
		public static int mg = 0x7f08031a;
		public static int mh = 0x7f08031b;
		public static int mk = 0x7f08031c;
		public static int ml = 0x7f08031d;
		public static int mm = 0x7f08031e;
		public static int mn = 0x7f08031f;
		public static int mo = 0x7f080320;
		public static int mp = 0x7f080321;
		public static int mq = 0x7f080322;
		public static int mr = 0x7f080323;
		public static int ms = 0x7f080324;
		public static int mt = 0x7f080325;
		public static int mu = 0x7f08034b;
		public static int mv = 0x7f08034c;
		public static int mw = 0x7f08034d;
		public static int mx = 0x7f08034e;
		public static int my = 0x7f08034f;
		public static int mz = 0x7f080350;
		public static int na = 0x7f080351;
		public static int ne = 0x7f080353;
		public static int nf = 0x7f080354;
		public static int ng = 0x7f080355;
		public static int ni = 0x7f080356;
		public static int nl = 0x7f080357;
		public static int no = 0x7f080358;
		public static int np = 0x7f080368;
		public static int nr = 0x7f080369;
		public static int nu = 0x7f08036a;
		public static int nz = 0x7f08036b;
		public static int om = 0x7f08036c;
		public static int pa = 0x7f08036d;
		public static int pe = 0x7f080372;
		public static int pf = 0x7f080373;
		public static int pg = 0x7f080374;
		public static int ph = 0x7f080375;
		public static int pk = 0x7f080376;
		public static int pl = 0x7f080377;
		public static int pr = 0x7f080378;
		public static int ps = 0x7f080379;
		public static int pt = 0x7f08037a;
		public static int pw = 0x7f08037b;
		public static int py = 0x7f08037c;
		public static int qa = 0x7f08037d;
		public static int ro = 0x7f08037e;
		public static int rs = 0x7f08037f;
		public static int ru = 0x7f080380;
		public static int rw = 0x7f080381;
		public static int sa = 0x7f080382;
		public static int sb = 0x7f080383;
		public static int sc = 0x7f080384;
		public static int sd = 0x7f080385;
		public static int se = 0x7f080386;
		public static int sg = 0x7f0803d4;
		public static int sh = 0x7f0803d5;
		public static int si = 0x7f08049a;
		public static int sk = 0x7f08049b;
		public static int sl = 0x7f08049c;
		public static int sm = 0x7f08049d;
		public static int sn = 0x7f08049e;
		public static int so = 0x7f08049f;
		public static int sr = 0x7f0804a0;
		public static int ss = 0x7f0804a1;
		public static int st = 0x7f0804a2;
		public static int sv = 0x7f080575;
		public static int sx = 0x7f080576;
		public static int sy = 0x7f080577;
		public static int sz = 0x7f080578;
		public static int tc = 0x7f080579;
		public static int td = 0x7f08057a;
		public static int tg = 0x7f08057c;
		public static int th = 0x7f08057d;
		public static int tj = 0x7f08057e;
		public static int tk = 0x7f08057f;
		public static int tl = 0x7f080580;
		public static int tm = 0x7f080581;
		public static int tn = 0x7f080582;
		public static int to = 0x7f080583;
		public static int tr = 0x7f080586;
		public static int tt = 0x7f080590;
		public static int tv = 0x7f080591;
		public static int tw = 0x7f080592;
		public static int tz = 0x7f080593;
		public static int ua = 0x7f080594;
		public static int ug = 0x7f080595;
		public static int unknown_flag = 0x7f080596;
		public static int us = 0x7f080597;
		public static int uy = 0x7f080598;
		public static int uz = 0x7f080599;
		public static int va = 0x7f08059a;
		public static int vc = 0x7f08059b;
		public static int ve = 0x7f08059c;
		public static int vg = 0x7f08059d;
		public static int vi = 0x7f08059e;
		public static int vn = 0x7f08059f;
		public static int vu = 0x7f0805a0;
		public static int ws = 0x7f0805a5;
		public static int xk = 0x7f0805a6;
		public static int ye = 0x7f0805a7;
		public static int za = 0x7f0805a8;
		public static int zm = 0x7f0805a9;
		public static int zw = 0x7f0805aa;

		/**
		 * no constructor
		 */
		private drawable()
		{
		}
	}

	/**
	 * no constructor
	 */
	private R()
	{
	}

}
