import re, glob, os, sys, collections
import os
S = sys.argv[1]; base = S + '/'
removed = [l.strip()[len(base):] for l in open(S + '.removed') if l.strip()]
def itr(p): return int(p.split('.')[-2])
first = {}; msg = {}
for kind in ('kotlin', 'javac'):
    for lg in sorted(glob.glob('out-%s/%s.*.log' % (S, kind)), key=itr):
        syms = collections.defaultdict(list); cur = None
        for line in open(lg, errors='replace'):
            m = re.match(r"^(\S+\.(?:kt|java)):\d+(?::\d+)?: error: (?:unresolved reference '(\w+)')?(.*)", line)
            if m:
                cur = m.group(1)[len(base):]; syms[cur]
                if not m.group(2) and cur not in msg: msg[cur] = m.group(3).strip()[:70]
                if m.group(2) and m.group(2) not in syms[cur]: syms[cur].append(m.group(2))
                continue
            m = re.match(r'^\s+symbol:\s+(?:class|variable|method) (\w+)', line)
            if m and cur and m.group(1) not in syms[cur]: syms[cur].append(m.group(1))
        for f, s in syms.items():
            first.setdefault(f, s)
reasons = {}
# Reasons written by hand (anything but the generated ones) stay while the file is still left out.
old = {}
for l in open(os.environ.get('REPO', '/work/main') + '/build/left-out.txt').readlines()[2:]:
    k, v = l.split(None, 1); v = v.strip()
    if not v.startswith(('needs ', 'uses code', 'members still')): old[k] = v
copies = {}
for l in open('copies.txt'):
    a, b = l.rstrip('\n').split('\t'); copies[a if a.endswith('.kt') else a + '.java'] = b
for f in removed:
    s = first.get(f, [])
    if os.path.basename(f) in copies and f.startswith('unnamed/'): reasons[f] = 'copy of ' + copies[os.path.basename(f)] + ' (the real library is built)'
    elif s: reasons[f] = 'needs ' + ', '.join(s[:4]) + (' …' if len(s) > 4 else '')
    elif msg.get(f): reasons[f] = msg[f]
    else: reasons[f] = 'uses code that is left out'
    if f in old and not reasons[f].startswith('copy of'): reasons[f] = old[f]
for f in sorted(glob.glob(os.environ.get('REPO', '/work/main') + '/src/main/java/unnamed/*.[2-5].*')):
    n = os.path.basename(f); reasons['unnamed/' + n] = old.get('unnamed/' + n, 'members still to move into ' + n.split('.')[0])
w = 50
with open(os.environ.get('REPO', '/work/main') + '/build/left-out.txt', 'w') as out:
    out.write('# Files of src/main/java and stubs/ left out of the build for now, one a line: path, then why.\n'
              '# The list only shrinks as the missing names they need are joined.\n')
    for k in sorted(reasons): out.write('%-*s  %s\n' % (w, k, reasons[k]))
print(len(reasons))
