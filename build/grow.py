#!/usr/bin/env python3
"""Finds which pending sources compile now, with the rest of the build, and can leave the list.

usage: build/grow.py NAME [--apply] PREFIX...
Takes the files of the pending list under each PREFIX (a path under src/main/java), compiles the
build with them in a build folder of its own (target/grow/NAME), drops each file that the
compilers report, and repeats until the build passes. It prints the files that compiled; with
--apply it takes them off pending.txt (under a lock). A file already in the build that fails is
reported and the run stops: that is a break to mend, not to hide.
"""
import fcntl, os, re, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
PENDING = os.path.join(ROOT, 'pending.txt')


def entries(text):
    out = []
    for line in text.splitlines():
        line = line.split('#', 1)[0].strip()
        if line:
            out.append(line)
    return out


def expand(entry):
    p = os.path.join(SRC, entry)
    if os.path.isdir(p):
        for d, _, fs in os.walk(p):
            for f in fs:
                yield os.path.relpath(os.path.join(d, f), SRC)
    elif os.path.exists(p):
        yield entry


def under(f, prefixes):
    return any(f == p.rstrip('/') or f.startswith(p.rstrip('/') + '/') for p in prefixes)


DECL = re.compile(r'^(?:[a-z@][\w()]*\s+)*(?:class|interface|object|enum|fun|val|var|typealias)\s+'
                  r'(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', re.M)


def index(f):
    try:
        t = open(os.path.join(SRC, f), errors='replace').read()
    except OSError:
        return None
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    return (m.group(1) if m else '', set(DECL.findall(t)), t)


def dependents(dropped, pool, idx):
    """The files of pool that name a class or top-level function of a dropped file, closed over."""
    out, todo = set(), list(dropped)
    while todo:
        f = todo.pop()
        i = idx.get(f) or index(f)
        if not i or not i[1]:
            continue
        pkg, names = i[0], i[1]
        word = re.compile(r'\b(?:' + '|'.join(map(re.escape, names)) + r')\b')
        for g in list(pool - out):
            j = idx.get(g)
            if j is None:
                j = idx[g] = index(g)
            if not j:
                continue
            t = j[2]
            if pkg and (('import ' + pkg + '.') not in t and j[0] != pkg):
                continue
            if any(('import ' + pkg + '.' + n) in t for n in names) or \
                    ((j[0] == pkg or ('import ' + pkg + '.*') in t) and word.search(t)):
                out.add(g)
                todo.append(g)
    return out


def main():
    args = sys.argv[1:]
    apply = '--apply' in args
    args = [a for a in args if a != '--apply']
    name, prefixes = args[0], args[1:]
    bdir = os.path.join(ROOT, 'target', 'grow', name)
    os.makedirs(bdir, exist_ok=True)
    excluded = set()
    text = open(PENDING).read()
    for e in entries(text):
        excluded.update(expand(e))
    # lines marked "stays out" (second copies, what can't compile) are never tried
    fixed = set()
    for line in text.splitlines():
        if 'stays out' in line and line.split('#', 1)[0].strip():
            fixed.update(expand(line.split('#', 1)[0].strip()))
    # files written today and not yet committed may still fail: they are candidates in every run,
    # and those of this run's prefixes that fail go on the list with --apply
    def untracked():
        return set(subprocess.run(['git', 'ls-files', '--others', '--exclude-standard', '-z', '--', '.'],
                                  cwd=SRC, capture_output=True, text=True).stdout.split('\0')) - {''} - excluded
    new = untracked()
    cand = {f for f in excluded - fixed if under(f, prefixes)} | new
    out = set(excluded - cand)
    failed = set()
    idx = {}
    retries = 0
    plist = f'{bdir}.pending'
    for round_ in range(1, 60):
        more = untracked() - new
        new |= more
        cand |= more
        with open(plist, 'w') as fh:
            fh.write('\n'.join(sorted(out | failed)) + '\n')
        log = f'{bdir}.log'
        r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile', f'-Dbuilddir={bdir}', f'-Dpending={plist}'],
                           cwd=ROOT, stdout=open(log, 'w'), stderr=subprocess.STDOUT)
        text = open(log, errors='replace').read()
        if r.returncode == 0:
            break
        bad = set(re.findall(re.escape(name) + r'/src/(\S+?\.(?:kt|java)):(?:\d+:\d+: error|\[\d+,\d+\])', text))
        if not bad:
            # resources or build files may be mid-edit by someone: wait and try again
            retries += 1
            if retries > 3:
                print(f'round {round_}: build failed with no file named; see {log}')
                return 1
            print(f'round {round_}: build failed with no file named (resources?); retrying; see {bdir}.fail.log', flush=True)
            os.replace(log, f'{bdir}.fail.log')
            time.sleep(90)
            continue
        inbuild = {f for f in bad if f not in cand}
        if inbuild:
            print(f'round {round_}: files already in the build fail ({log}):')
            for f in sorted(inbuild):
                print('  ', f)
            return 1
        failed |= bad
        # what names a dropped file's classes fails next round anyway: drop it now
        dep = dependents(bad, cand - failed, idx)
        failed |= dep
        print(f'round {round_}: {len(bad)} failing (+{len(dep)} using them), {len(cand - failed)} left', flush=True)
    ok = sorted((cand - failed) & excluded)
    with open(f'{bdir}.compiled', 'w') as fh:
        fh.write('\n'.join(ok) + '\n')
    print(f'{len(ok)} of {len(cand)} compile; list in {bdir}.compiled')
    newbad = sorted(f for f in failed & new if under(f, prefixes))
    if newbad:
        print(f'{len(newbad)} new files of these prefixes fail:', *newbad, sep='\n  ')
    if apply and (ok or newbad):
        with open(PENDING, 'r+') as fh:
            fcntl.flock(fh, fcntl.LOCK_EX)
            lines = fh.read().splitlines()
            okset = set(ok)
            new = []
            for line in lines:
                e = line.split('#', 1)[0].strip()
                if not e:
                    new.append(line)
                    continue
                files = list(expand(e))
                if os.path.isdir(os.path.join(SRC, e)) and any(f in okset for f in files):
                    new.extend(f for f in sorted(files) if f not in okset)
                elif e not in okset:
                    new.append(line)
            new.extend(f + '  # new, does not compile yet' for f in newbad if f not in lines)
            fh.seek(0)
            fh.truncate()
            fh.write('\n'.join(new) + '\n')
        print('pending.txt updated')
    return 0


sys.exit(main())
